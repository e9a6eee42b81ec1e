/*
 * Models a comment-list reply that Gson fills from JSON. It holds three lists of the same comment
 * type, one for ordinary comments, one for hot comments and one for downCase, plus a total. Each
 * comment can carry a list of attachments. Every class here implements Serializable, so a whole
 * parsed reply can also go through Java serialization.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.comment;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 评论列表实体
 */
public class AppCommentListResponseEntity extends BaseResponseEntity implements Serializable{
	
	

	/**
	 * Is null, not empty, when the reply has no data key, and the same holds for hots and
	 * downCase.
	 */
	@SerializedName("data")
    private List<DataBean> data;
	@SerializedName("hots")
	private List<DataBean> hots;

	/**
	 * Read as a double, so a JSON 25 becomes 25.0, and a missing total leaves 0.0.
	 */
	@SerializedName("total")
	private double total;

	/**
	 * Uses the same DataBean shape as data and hots, so one item renderer can show all three
	 * lists.
	 */
	@SerializedName("downCase")
	private List<DataBean> downCase;

	public List<DataBean> getDownCase() {
		return downCase;
	}

	public void setDownCase(List<DataBean> downCase) {
		this.downCase = downCase;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public List<DataBean> getHots() {
		return hots;
	}

	public void setHots(List<DataBean> hots) {
		this.hots = hots;
	}

	/**
	 * Keeps every scalar as a String, including the counts replyNo and likeNo, so a caller must
	 * parse them before doing any maths; for example, likeNo "12" has to become 12 first.
	 */
	public static class DataBean implements Serializable{
		/**attachIds : string
         * content : 评论内容
         * attachList : [{"attachId":"1","realPath":"http://files.example/resource/sample.jpg"}]
         * isLike : string
         * replyNo : 回复数
         * likeNo : 点赞数
         * headImg : 图片
         * nickname : 昵称
         * commentId : string
         * commentTime : string
         */

		@SerializedName("attachIds")
		private String attachIds;
		@SerializedName("content")
		private String content;
		/**
		 * Is text and not a boolean, so callers compare string values to tell whether the current
		 * user has liked the comment.
		 */
		@SerializedName("isLike")
		private String isLike;
		@SerializedName("replyNo")
		private String replyNo;
		@SerializedName("likeNo")
		private String likeNo;
		@SerializedName("headImg")
		private String headImg;
		@SerializedName("nickname")
		private String nickname;
		@SerializedName("commentId")
		private String commentId;

		@SerializedName("commentTime")
		private String commentTime;
		/**
		 * Holds the attachments one by one, next to attachIds, which carries the ids as a single
		 * string.
		 */
		@SerializedName("attachList")
		private List<AttachListBean> attachList;

		/**
		 * Holds the commenting user's id; like userScore, it is not in the sample above.
		 */
		@SerializedName("fromUid")
		private String fromUid;

		@SerializedName("userScore")
		private String userScore;

		public String getFromUid() {
			return fromUid;
		}

		public void setFromUid(String fromUid) {
			this.fromUid = fromUid;
		}

		public String getCommentId() {
			return commentId;
		}

		public void setCommentId(String commentId) {
			this.commentId = commentId;
		}

		public String getCommentTime() {
			return commentTime;
		}

		public void setCommentTime(String commentTime) {
			this.commentTime = commentTime;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getHeadImg() {
			return headImg;
		}

		public void setHeadImg(String headImg) {
			this.headImg = headImg;
		}

		public String getIsLike() {
			return isLike;
		}

		public void setIsLike(String isLike) {
			this.isLike = isLike;
		}

		public String getLikeNo() {
			return likeNo;
		}

		public void setLikeNo(String likeNo) {
			this.likeNo = likeNo;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getReplyNo() {
			return replyNo;
		}

		public void setReplyNo(String replyNo) {
			this.replyNo = replyNo;
		}

		public String getUserScore() {
			return userScore;
		}

		public void setUserScore(String userScore) {
			this.userScore = userScore;
		}

		public String getAttachIds() {
			return attachIds;
		}

		public void setAttachIds(String attachIds) {
			this.attachIds = attachIds;
		}

		public List<AttachListBean> getAttachList() {
			return attachList;
		}

		public void setAttachList(List<AttachListBean> attachList) {
			this.attachList = attachList;
		}

		/**
		 * Describes one attachment; realPath appears in the sample, while the big and small URLs
		 * come from their own keys.
		 */
		public static class AttachListBean implements Serializable{


			@SerializedName("attachId")
			private String attachId;

			/**
			 * bigAttachUrl and smallAttachUrl are filled on their own, so one can be null while
			 * the other is set.
			 */
			@SerializedName("bigAttachUrl")
			private String bigAttachUrl;

			@SerializedName("realPath")
			private String realPath;

			@SerializedName("smallAttachUrl")
			private String smallAttachUrl;

			public String getAttachId() {
				return attachId;
			}

			public void setAttachId(String attachId) {
				this.attachId = attachId;
			}

			public String getBigAttachUrl() {
				return bigAttachUrl;
			}

			public void setBigAttachUrl(String bigAttachUrl) {
				this.bigAttachUrl = bigAttachUrl;
			}

			public String getRealPath() {
				return realPath;
			}

			public void setRealPath(String realPath) {
				this.realPath = realPath;
			}

			public String getSmallAttachUrl() {
				return smallAttachUrl;
			}

			public void setSmallAttachUrl(String smallAttachUrl) {
				this.smallAttachUrl = smallAttachUrl;
			}
		}
	}
}
