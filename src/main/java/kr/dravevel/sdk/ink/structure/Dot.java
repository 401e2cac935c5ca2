/*
 * Holds one pen sample: a float position, pressure, dot type and timestamp, set by either
 * constructor and read through public fields or getters.
 */
package kr.dravevel.sdk.ink.structure;

public class Dot {

    public	float	x ;
    public	float	y ;
    public	int		pressure ;
    public 	int 	dotType;
    public 	long	timestamp;


    public Dot(float x, float y, int pressure, int dotType, long timstamp){

        this.x = x;
        this.y = y;
        this.pressure = pressure;
        this.dotType = dotType;
        this.timestamp = timstamp;

    }

    // Integer coordinates plus fractional parts given in hundredths
    public Dot(int x_, int y_, int x_f, int y_f, int pressure, int dotType, long timstamp)
    {
        // The fraction is scaled in double and then cast, e.g. x_=12 and x_f=34 give 12 + 0.34,
        // about 12.34f.
        this((float)x_ + (float)(x_f * 0.01), (float)y_ + (float)(y_f * 0.01), pressure, dotType, timstamp);
    }

    public float getX(){
        return this.x;
    }

    public float getY(){
        return this.y;
    }

    public int getDotType(){
        return dotType;
    }

    public int getPressure(){
        return this.pressure;
    }

    public long getTimestamp(){
        return this.timestamp;
    }

}
