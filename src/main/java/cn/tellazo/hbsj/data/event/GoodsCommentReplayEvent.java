/*
 * Pairs a goods item with a comment; both references are stored as given, with no copying and no
 * null checks.
 */
package cn.tellazo.hbsj.data.event;

import cn.tellazo.hbsj.data.response.CommentResponse;
import cn.tellazo.hbsj.data.response.FastGoodsResponse;

public class GoodsCommentReplayEvent {

    /**
     * 商品
     */
    public FastGoodsResponse goodsBean;

    /**
     * 评论
     */
    public CommentResponse bean;

    public GoodsCommentReplayEvent(FastGoodsResponse fastGoodsBean, CommentResponse bean) {
        this.goodsBean = fastGoodsBean;
        this.bean = bean;
    }
}
