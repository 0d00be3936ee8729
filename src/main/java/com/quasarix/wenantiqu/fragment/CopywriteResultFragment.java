/*
 * Shows a piece of copywriting text handed in through the fragment arguments and lets the user
 * copy it to the clipboard with a button. initData reads the text into copyWrite, shows it in
 * tv_result, and creates the preferences helper. Tapping the button passes copyWrite to
 * doVipLogic, which reads login and VIP values from preferences to choose between copying, opening
 * the login screen, or offering the VIP page. initData relies on initView having already found
 * tv_result.
 */
package com.quasarix.wenantiqu.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;

public class CopywriteResultFragment extends BaseAsyncLazyFragment implements View.OnClickListener {
	
	private SharedPreferencesSettings sps;
	private Button btn_copy;
	private TextView tv_result;

	/**
	 * Starts empty so that with no arguments the view shows an empty string and a copy puts an
	 * empty string on the clipboard.
	 */
	String copyWrite = "";
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_copywrite_result;
	}
	
	@Override
	protected void initView() {
		tv_result = (TextView) findView(R.id.tv_result);
		btn_copy= (Button)findView(R.id.btn_copy);
		btn_copy.setOnClickListener(this);
		
	}
	@Override
	protected void initData() {
		try {
			Bundle bundle = getArguments();
			if (bundle != null){
				copyWrite =  bundle.getString("copyWrite");
				// A missing key yields null, which is turned into an empty string here.
				if(TextUtils.isEmpty(copyWrite)){
					copyWrite ="";
				}
			}


		}catch (Exception e){
			e.printStackTrace();
		}
		// doVipLogic reads from sps, so initData must run before the button is tapped.
		sps = new SharedPreferencesSettings(getActivity());

		tv_result.setText(copyWrite);


	}




	/**
	 * With no token or phone, the login screen opens. Otherwise, if ZZApplication.isShowAd is set,
	 * only vipState "1" copies the text and anything else shows the VIP dialog. For example, a
	 * logged-in user with an empty vipState and isShowAd true gets the dialog.
	 */
	public void doVipLogic(final  Context context,final String result){

		String tokenId = sps.getPreferenceValue("tokenid", "");
		String userPhone = sps.getPreferenceValue("userPhone", "");

		String vipState = sps.getPreferenceValue("vipState", "");


		if (TextUtils.isEmpty(tokenId) || TextUtils.isEmpty(userPhone)) {

			Intent intent = new Intent(getActivity(),LoginMainActivity.class);
			startActivity(intent);
		} else {

			if(ZZApplication.isShowAd){

				// An empty VIP state counts as "0", meaning not a member.
				if(TextUtils.isEmpty(vipState)){
					vipState="0";
				}
				if ("1".equals(vipState)) {


					ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("Label", result);
					clipboard.setPrimaryClip(clip);

					Toast.makeText(mContext,"复制成功",Toast.LENGTH_SHORT).show();
				}else{


					AlertDialog.Builder builder=new AlertDialog.Builder(context);
					builder.setTitle("提示");
					builder.setMessage("开通会员解锁功能");
					// Back and outside taps cannot close the dialog, so the user has to pick a
					// button.
					builder.setCancelable(false);
					builder.setPositiveButton("去开通", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							Intent intent = new Intent(context, VipPayActivity.class);
							CopywriteResultFragment.this.startActivity(intent);

							dialog.dismiss();
						}
					});
					// The listener is empty because AlertDialog buttons already dismiss the
					// dialog.
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
					builder.show();

				}

			}else{
				// When isShowAd is off, any logged-in user can copy whatever their VIP state.
				ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Label", result);
				clipboard.setPrimaryClip(clip);

				Toast.makeText(mContext,"复制成功",Toast.LENGTH_SHORT).show();
			}


		}

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_copy: {

				// The activity is passed as the context that the VIP dialog is built on.
				this.doVipLogic(getActivity(),copyWrite);
			}
			break;

			default:
				break;
		}
	}


}
