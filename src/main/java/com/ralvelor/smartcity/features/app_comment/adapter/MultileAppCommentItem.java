package com.ralvelor.smartcity.features.app_comment.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;

/**
 * A row of a comment list: a section title (type 0: text, optional comment count) or a comment
 * (other types: bean). The text also marks official-reply rows ("官方审批").
 */
public class MultileAppCommentItem implements MultiItemEntity {
    private int itemType;
    private String text;
    private String commentNo;
    private AppCommentListResponseEntity.DataBean bean;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCommentNo() {
        return commentNo;
    }

    public void setCommentNo(String commentNo) {
        this.commentNo = commentNo;
    }

    public AppCommentListResponseEntity.DataBean getBean() {
        return bean;
    }

    public void setBean(AppCommentListResponseEntity.DataBean bean) {
        this.bean = bean;
    }
}
