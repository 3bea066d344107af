/*
 * Runs numbered commands sent from the web page hosted by FirstCapitalOpenAccountActivity. Each
 * command method takes the full request URL, reads its parameters with
 * RequestParameterPaserHelper, and acts through the activity. The commands start video capture,
 * toggle pull-to-refresh, open bank OCR, store and read strings in a private preferences file,
 * check location permission, forward to a registered message handler, or close the window. Results
 * go back to the page as loaded "javascript:" URLs. Storing and reading run only while the
 * activity's mIsTrustedPage is set, and callback names must pass isCallbackName before being put
 * into script.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.com.zalronix.www.fcscsdklib.util.RequestParameterPaserHelper;
import cn.com.zalronix.www.fcscsdklib.util.Tools;
import cn.com.zalronix.www.fcscsdklib.view.CustomDialogScroll;
import cn.com.zalronix.www.openaccount.R;

import com.android.fcsc.dycyhtmlopenaccount.video.ThinkiveVideoPlugin;
import com.android.fcsc.dycyhtmlopenaccount.video.activities.ApplyVideoActivityNew;

import java.lang.reflect.Method;

public class FuncNoImp implements JsBridgeHandler{

	private boolean isWechatLogining = false;
	FirstCapitalOpenAccountActivity mActivity;
	/**
	 * Opened in private mode under "FCSC-KH-SP"; func20006 writes it and func20007 reads it.
	 */
	private SharedPreferences mSharedPreferences;

	/**
	 * Being private, this constructor leaves the activity constructor as the only way to build one
	 * from outside.
	 */
	private FuncNoImp(){

	}

	public FuncNoImp(FirstCapitalOpenAccountActivity activity){
		mActivity=activity;
		mSharedPreferences=mActivity.getSharedPreferences("FCSC-KH-SP", Context.MODE_PRIVATE);;
	}

	public void func10050(String url) {
		// Nothing happens unless the URL contains "action:10050", and only type "1" starts
		// capture.
		if (url.indexOf("action:10050")!= -1) {
			String videoType = RequestParameterPaserHelper.getValueByUrl(url,"type");
			String custId = RequestParameterPaserHelper.getValueByUrl(url, "userId");
			String custName = Tools.unescape(RequestParameterPaserHelper.getValueByUrl(url, "nickName"));
			String hostUrl = RequestParameterPaserHelper.getValueByUrl(url, "hostUrl");
			String jsessionid = RequestParameterPaserHelper.getValueByUrl(url, "jsessionIdpram");
			String bizType = RequestParameterPaserHelper.getValueByUrl(url,"userType");
			String org_id = RequestParameterPaserHelper.getValueByUrl(url, "orgId");

			//开启视频采集
			if ("1".equals(videoType)) {
				// The callback is set on the plugin singleton before the activity opens, so
				// capture results reach a handler bound to this object.
				ThinkiveVideoPlugin.getInstance().setVideoCallback(new VideoCallbackHandler(this));
				Intent intent = new Intent(mActivity, ApplyVideoActivityNew.class);
				intent.putExtra("user_id", custId);
				intent.putExtra("user_name", custName);
				intent.putExtra("url", hostUrl);
				intent.putExtra("jsessionid", jsessionid);
				intent.putExtra("bizType", bizType);
				intent.putExtra("org_id", org_id);
				mActivity.openVideo(intent);
			}
		}
	}

	public void func20003(String url) {
		StringBuffer sBuffer=new StringBuffer();
		Class c= FuncNoImp.class;
		// Any declared method whose name contains "func" counts, and substring(4) drops its first
		// four characters, so func20005 gives "20005"; reflection gives no fixed order.
		Method[] methods=c.getDeclaredMethods();
		for(int i=0;i<methods.length;i++){
			final String name=methods[i].getName();
			if(name.indexOf("func")!=-1){
				sBuffer.append(name.substring(4));
				sBuffer.append(";");
			}
		}
		String allFuncs=sBuffer.toString();
		// Drops the trailing separator, so "20005;3413;" becomes "20005;3413"; with no matches an
		// empty string is sent.
		int index=allFuncs.lastIndexOf(";");
		if(index!=-1){
			allFuncs=allFuncs.substring(0,index);
		}
		String logStr="call func20003 : "+allFuncs;
		mActivity.loadUrl("javascript:getAllFunctionNo('"+allFuncs+"')");
	}

	public void func20004(String url) {
		String pullToRefresh=RequestParameterPaserHelper.getValueByUrl(url,"pullToRefresh");
		// "0" disables refresh; "1", a missing value or anything else enables it.
		if(TextUtils.equals(pullToRefresh,"1")){
			mActivity.enablePullToRefresh(true);
		}else if(TextUtils.equals(pullToRefresh,"0")){
			mActivity.enablePullToRefresh(false);
		}else{
			mActivity.enablePullToRefresh(true);
		}
	}

	public void func20005(String url) {
		mActivity.openBankOcr();
	}
	/**
	 *缓存数据
	 */
	public void func20006(String url) {
		// "key" and "value" are plain substring checks on the URL; an empty parsed key stores
		// nothing.
		if(mActivity.mIsTrustedPage&&!TextUtils.isEmpty(url)&&url.contains("key")&&url.contains("value")) {
			String key=RequestParameterPaserHelper.getValueByUrl(url,"key");
			String value=RequestParameterPaserHelper.getValueByUrl(url,"value");
			String logStr="func20006 key = "+key+"   value="+value;
			if(!TextUtils.isEmpty(key))
				mSharedPreferences.edit().putString(key,value).apply();
		}
	}
	/**
	 *获取缓存数据
	 */
	public void func20007(String url) {
		if(mActivity.mIsTrustedPage&&!TextUtils.isEmpty(url)&&url.contains("key")&&url.contains("jsCallback")) {
			String key=RequestParameterPaserHelper.getValueByUrl(url,"key");
			String jsCallback =RequestParameterPaserHelper.getValueByUrl(url,"jsCallback");
			// An invalid callback name ends the call without any reply.
			if(!isCallbackName(jsCallback)){
				return;
			}
			// A key that was never stored reads as "".
			String value=mSharedPreferences.getString(key, "");
			String logStr="func20007 key = "+key+"   value="+value+"  jsCallback = "+ jsCallback;
			// 转义后放入js单引号字符串
			if(value!=null){
				// Backslashes are doubled first so the ones added for quotes and line breaks are
				// not doubled again: a'b\c becomes a\'b\\c.
				value=value.replace("\\","\\\\").replace("'","\\'").replace("\n","\\n").replace("\r","\\r");
			}
			String jsUrl = "javascript:"+jsCallback+"('"+value+"')";
			mActivity.loadUrl(jsUrl);
		}
	}
	/**
	 * 检查位置权限，已授权则回调js，否则弹出说明对话框
	 */
	public void func20008(String url) {
		String jsCallback = RequestParameterPaserHelper.getValueByUrl(url,"jsCallback");
		// An invalid name is replaced with an empty string rather than stopping the call.
		if (!isCallbackName(jsCallback)) {
			jsCallback = "";
		}



		// Only coarse location is checked.
		if (ContextCompat.checkSelfPermission(mActivity.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			mActivity.loadUrl("javascript:" + jsCallback + "('1')");
		} else {
			//自定义的提示信息
			String appName = Tools.getAppName(mActivity);
			String permissionLocation="      为了您能在开户过程中自动寻找最近营业部，我们将请求使用“位置信息”权限，请在下面权限申请中点击“允许”，如果点击“禁止”将会影响您在开户过程中自动寻找最近营业部，但可以手动选择，并不影响您使用我们的其他服务。若您以后拒绝提供或希望关闭该功能，您也可以通过您终端设备上的设置菜单，找到更多应用中的"
					+ appName
					+ "，在权限管理中，拒绝“位置信息”权限。\n";

			// The listener is given this object and the callback name.
			CustomDialogScroll dialog = new CustomDialogScroll(mActivity,
					R.style.custom_dialog, permissionLocation,
					new LocationPermissionListener(this, jsCallback));
			// One confirm button, with cancel hidden.
			dialog.setPositiveButton("我已知晓")
					.setShowCancel(false).setTitle("温馨提示").show();
		}
	}



	public void func20009(String url){
		MessageHanderManager manager=MessageHanderManager.INSTANCE;
		// With no handler registered the message is dropped.
		if(manager.getMesageHandler()!=null){
			manager.getMesageHandler().handleMessage(url);
		}
	}

	/**
	 * 仅关闭当前窗口
	 */
	public void func3413(String url) {
		mActivity.finish();
	}

	private static boolean isCallbackName(String name) {
		// Accepts dot-separated identifiers made of letters, digits, underscore and $, not
		// starting with a digit: "app.onValue" passes, "f()" fails.
		return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
	}
}
