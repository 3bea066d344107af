package com.rendatro.qcy.entity;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

/**
 * item的数据
 * 直播间房间列表
 */
public class LiveRoomApiDto {

	/**
	 * Fields are public and hold raw server values; the helper methods below read vipType and
	 * ticket to build the list tag.
	 */
	public String id;            //直播间ID
	public String name;          //直播间名称
	public String type;          //直播间类型 free 免费，vip vip直播间；ticket 门票直播间
	public String url;           //直播间连接（点击以后该连接如何处理自行产品定义）
	public String profile;       //直播间简介
	public String replayUrl;     //回放连接（点击以后该连接如何处理自行产品定义）
	public int reservationPersonNum;  //多少人已经预约
	public String descriptionImage;   //描述图片（这是那个在直播列表的时候大图中展示的图「也就是前端在直播列表除了显示直播的name，还要有一个大图在下面展示」）
	public String status;      //服务器判断预约状态
	public int isReservation;  //服务器判断是否需要预约
	public int isTop;          //服务器判断是否推荐
	public String stock;       //直播间关联的股票code
	public int basenum;        //基数
	public long startTime;     //开始时间
	public long stopTime;      //结束时间
	public long systemTime;
	public String passWord;	   //密码
	public int vip;            //1vip直播 0非vip直播
	public int ticket;         //1门票直播
	public String bignameId;    //id
	public String startPage;    //二级页面类型  检索  videoLive：直播间 close：close直播关闭
	public String contentAction;		 //直播间url地址或者文章地址
	public NoteAuthor bignameDto;
	public long buyNum;			//门票购买人数
	public String ticketId;	//门票ID
	public int deleteFlag;	//删除
	public int attestionType;	//权限  1 大学生  2 直播间
	public String vipType;  //1短线  2股市
	public int tryPlayMinute; //允许试听时间
	public long zan;		//点赞
	public int onlineNum;   //在线人数
	public String tryStartTime;  //试听开始时间
	public String tryEndTime;    //试听结束时间
	public String saleEndTime;    //售卖结束时间
	public int myNoticed;   //是否预约
	public int orderType;
	public String freeType; //1 直播 2 回放

	/**
	 * 是否预约
	 */
	public boolean getIsReservation(){
		// Only the exact value 1 counts as needing a reservation; 0 or any other number reads as
		// false.
		return isReservation == 1;
	}

	/**
	 * 获取标签内容
	 */
	public String getTag() {
		// An empty result means no tag is shown, for example vipType null with ticket 0.
		String tag = "";
		if (TextUtils.equals(vipType, "1") ){
			tag = "短线擒牛";
		}else if (TextUtils.equals(vipType, "2") ){
			tag = "股市赢家";
		}else if (TextUtils.equals(vipType, "1,2") ){
			tag = "会员";
		}
		// Example: vipType "2" with ticket 1 gives "股市赢家尊享"; with ticket 0 it gives "股市赢家专享".
		if (!TextUtils.isEmpty(tag)){
			tag = tag + (ticket == 1 ? "尊享":"专享");
		} else {
			if (ticket == 1){
				tag = "付费";
			}
		}
		return tag;
	}
	/**
	 * 标签颜色
	 */
	@ColorInt
	public int getTagColor(){
		// Any non-empty vipType picks this color, not only the three values getTag matches.
		if (!TextUtils.isEmpty(vipType)){
			return Color.parseColor("#C47100");
		}
		if (ticket == 1){
			return Color.parseColor("#FF3B1C");
		}
		return Color.BLACK;
	}
	/**
	 * 标签颜色
	 */
	@ColorInt
	public int getTagSolidColor(){
		if (!TextUtils.isEmpty(vipType)){
			return Color.parseColor("#FFF3E3");
		}
		if (ticket == 1){
			return Color.parseColor("#FFEFED");
		}
		return Color.TRANSPARENT;
	}
}
