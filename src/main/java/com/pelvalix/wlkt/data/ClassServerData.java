/*
 * Holds one process-wide ClassServerConfigData, created lazily on the first getsClassServerData
 * call; getServerConfig returns null until setmServerConfig has stored a value.
 */
package com.pelvalix.wlkt.data;

import com.pelvalix.wlkt.bean.ClassServerConfigData;

public class ClassServerData {

    private static ClassServerData sClassServerData;
    private ClassServerConfigData mServerConfig;

    public static ClassServerData getsClassServerData(){
        if(null == sClassServerData){
            sClassServerData = new ClassServerData();
        }
        return sClassServerData;
    }

    public ClassServerConfigData getServerConfig(){
        return mServerConfig;
    }

    public void setmServerConfig(ClassServerConfigData serverConfig) {
        this.mServerConfig = serverConfig;
    }
}
