/*
 * Holds the app's custom permission names as string constants in a nested class.
 */
package cn.tellazo.hbsj;

public final class Manifest {
  public static final class permission {
    /**
     * 极光推送消息使用的自定义权限名称。
     */
    public static final String JPUSH_MESSAGE = "cn.tellazo.hbsj.permission.JPUSH_MESSAGE";
  }
}
