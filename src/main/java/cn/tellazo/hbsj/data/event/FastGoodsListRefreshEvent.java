/*
 * Marker class with no fields; its type alone is the message.
 */
package cn.tellazo.hbsj.data.event;

public class FastGoodsListRefreshEvent {
}
