package com.ralnoria.common.data.event;

/**
 * @description: 微信分享
 */
public class WxShareEvent {
}
