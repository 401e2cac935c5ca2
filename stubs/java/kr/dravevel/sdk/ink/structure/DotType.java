// Stands in for the smart pen SDK's dot type tests (kr.dravevel.sdk.ink.structure.DotType). A dot
// type holds the pen action in its low four bits and the tool in the next four, as PenCtrl
// delivers them: 1 down, 2 move, 3 up, 4 hover; 0x10 ink, 0x20 eraser (e.g. 0x12 = ink move).
package kr.dravevel.sdk.ink.structure;

public class DotType {
    public static final int PEN_ACTION_DOWN = 0x01;
    public static final int PEN_ACTION_MOVE = 0x02;
    public static final int PEN_ACTION_UP = 0x03;
    public static final int PEN_ACTION_HOVER = 0x04;
    public static final int INK = 0x10;
    public static final int ERASER = 0x20;

    public static boolean isPenActionDown(int type) {
        return (type & 0x0F) == PEN_ACTION_DOWN;
    }

    public static boolean isPenActionMove(int type) {
        return (type & 0x0F) == PEN_ACTION_MOVE;
    }

    public static boolean isPenActionUp(int type) {
        return (type & 0x0F) == PEN_ACTION_UP;
    }

    public static boolean isPenActionHover(int type) {
        return (type & 0x0F) == PEN_ACTION_HOVER;
    }

    public static boolean isInkType(int type) {
        return (type & 0xF0) == INK;
    }

    public static boolean isEraserType(int type) {
        return (type & 0xF0) == ERASER;
    }
}
