/*
 * Holds one public code string, set when the instance is constructed.
 */
package com.ralnoria.common.data.event;

/**
 * @description: 微信登录返回code
 */
public class WxLoginEvent {
    public String code;

    public WxLoginEvent(String code){
        this.code = code;
    }
}
