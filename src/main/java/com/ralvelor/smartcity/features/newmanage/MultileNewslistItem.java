/*
 * One row of a multi-type list. getItemType, from the adapter library's MultiItemEntity, tells the
 * adapter which row layout to use. The row also carries a message entity, an image string and two
 * selection flags. Every value can be replaced later through its setter, so the row can be updated
 * in place.
 */
package com.ralvelor.smartcity.features.newmanage;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MessageListResponseEntiy;

public class MultileNewslistItem   implements MultiItemEntity {


    /**
     * getItemType returns whatever value was stored; it is not checked against these four
     * constants.
     */
    public static final int Layout_item_1 = 1;
    public static final int Layout_item_2 = 2;
    public static final int Layout_item_3 = 3;
    public static final int Layout_item_4 = 4;
    private  String messageTypeImage;

    /**
     * The public field and its getter and setter refer to the same value, so writing either one
     * changes what the row shows.
     */
    public MessageListResponseEntiy mMessageListResponseEntiy;


    public MessageListResponseEntiy getMessageListResponseEntiy() {
        return mMessageListResponseEntiy;
    }

    public void setMessageListResponseEntiy(MessageListResponseEntiy mMessageListResponseEntiy) {
        this.mMessageListResponseEntiy = mMessageListResponseEntiy;
    }


    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }



    /**
     * No argument is validated; a null entity or image string is stored as given.
     */
    public MultileNewslistItem(int itemType, String messageTypeImage ,boolean isShowChoose,boolean isChecked,MessageListResponseEntiy entiy) {
        this.itemType = itemType;
        this.messageTypeImage=messageTypeImage;
        setMessageListResponseEntiy(entiy);
        setShowChoose(isShowChoose);
        setChecked(isChecked);

    }


    /**
     * The two flags are independent, so isChecked can stay true while isShowChoose is false.
     */
    private boolean isShowChoose;
    private boolean isChecked;

    public boolean isShowChoose() {
        return isShowChoose;
    }

    public void setShowChoose(boolean showChoose) {
        isShowChoose = showChoose;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getMessageTypeImage() {
        return messageTypeImage;
    }

    public void setMessageTypeImage(String messageTypeImage) {
        this.messageTypeImage = messageTypeImage;
    }
}
