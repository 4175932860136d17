/*
 * Gson-mapped response envelope holding a status code, timestamp, localized and plain messages,
 * and a payload of type T.
 */
package com.ralnoria.common.data.entity;

import com.google.gson.annotations.SerializedName;

public class DataResponse<T> {
    /**
     * The JSON key "status" is read into code.
     */
    @SerializedName("status")
    public String code;
    @SerializedName("message")
    public String message;
    @SerializedName("messageCn")
    public String messageCn;
    @SerializedName("messageEn")
    public String messageEn;
    @SerializedName("messageTc")
    public String messageTc;
    @SerializedName("timestamp")
    public String timestamp;
    public T data;


}
