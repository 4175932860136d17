/*
 * Marker class with no fields; its type alone is the signal and no data travels with it.
 */
package cn.tellazo.hbsj.data.event;

public class BannerListNeedRefreshEvent {
}
