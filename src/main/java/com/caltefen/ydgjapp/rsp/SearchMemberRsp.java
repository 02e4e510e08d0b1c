/*
 * Models a member-search response: SearchMemberRsp binds BaseObjectRSP to the nested SearchMember
 * type. SearchMember holds one member's name, image string, vantages, isMember value, red-packet
 * amount, userId, shop member record and a list of ActivityInfo entries. Each ActivityInfo pairs a
 * businessAreaActivityId and rule name with a sendMoney amount and a mutable selected flag. The
 * classes only store and return values; nothing is validated or computed.
 */
package com.caltefen.ydgjapp.rsp;

import com.caltefen.ydgjapp.bean.MemberBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 查找会员rsp
 */
public class SearchMemberRsp extends BaseObjectRSP<SearchMemberRsp.SearchMember> {

	public static class SearchMember {

		private String name;
		private String userImg;

		private int vantages;
		/**
		 * Stored as an int rather than a boolean, so callers compare it against numeric codes; it
		 * reads 0 until set.
		 */
		private int isMember;
		/**
		 * BigDecimal keeps money amounts exact; this and the other object fields stay null until a
		 * setter assigns them.
		 */
		private BigDecimal redPacketAmount;
		private String userId;
		private MemberBean shopMemberInfo;
		private List<ActivityInfo> activityInfo;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getUserImg() {
			return userImg;
		}

		public void setUserImg(String userImg) {
			this.userImg = userImg;
		}

		public int getVantages() {
			return vantages;
		}

		public void setVantages(int vantages) {
			this.vantages = vantages;
		}

		public int getIsMember() {
			return isMember;

		}

		public void setIsMember(int isMember) {
			this.isMember = isMember;
		}

		public BigDecimal getRedPacketAmount() {
			return redPacketAmount;
		}

		public void setRedPacketAmount(BigDecimal redPacketAmount) {
			this.redPacketAmount = redPacketAmount;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public MemberBean getShopMemberInfo() {
			return shopMemberInfo;
		}

		public void setShopMemberInfo(MemberBean shopMemberInfo) {
			this.shopMemberInfo = shopMemberInfo;
		}

		/**
		 * Returns the stored list itself, so changes a caller makes to it are seen by every other
		 * holder of this SearchMember.
		 */
		public List<ActivityInfo> getActivityInfo() {
			return activityInfo;
		}

		public void setActivityInfo(List<ActivityInfo> activityInfo) {
			this.activityInfo = activityInfo;
		}


		public static class ActivityInfo{
			private int businessAreaActivityId;
			private String activityRuleName;
			private BigDecimal sendMoney;
			private boolean selected;

			public boolean isSelected() {
				return selected;
			}

			public void setSelected(boolean selected) {
				this.selected = selected;
			}

			public int getBusinessAreaActivityId() {
				return businessAreaActivityId;
			}

			public void setBusinessAreaActivityId(int businessAreaActivityId) {
				this.businessAreaActivityId = businessAreaActivityId;
			}

			public String getActivityRuleName() {
				return activityRuleName;
			}

			public void setActivityRuleName(String activityRuleName) {
				this.activityRuleName = activityRuleName;
			}

			public BigDecimal getSendMoney() {
				return sendMoney;
			}

			public void setSendMoney(BigDecimal sendMoney) {
				this.sendMoney = sendMoney;
			}
		}
	}

}
