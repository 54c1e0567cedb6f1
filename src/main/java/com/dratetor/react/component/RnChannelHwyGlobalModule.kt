/*
 * Lets JS store an area string in ProxyPool under the field "areaInfo". The promise resolves with
 * an empty string once the value is stored, so JS gets an acknowledgement but no data.
 */
package com.dratetor.react.component

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dratetor.router.pool.ProxyPool

class RnChannelHwyGlobalModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext){
    @ReactMethod
    public fun setAreaInfo(areaInfo:String,promise: Promise){
        ProxyPool.instance.putField("areaInfo",areaInfo)
        promise.resolve("")
    }

    override fun getName(): String {
        return "RnChannelHwyGlobalModule"
    }

}
