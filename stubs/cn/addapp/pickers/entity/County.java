// Stand-in for android-pickers (cn.addapp.pickers.entity.County).
package cn.addapp.pickers.entity;

public class County extends Area {
}
