package cn.tellazo.hbsj.data.event;

//店铺创建成功
public class StoreCreatedEvent {
}
