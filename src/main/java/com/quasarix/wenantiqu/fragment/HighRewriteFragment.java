/*
 * Lets the user enter up to 2500 characters, sends them to a server for rewriting and shows and
 * copies the result. A btn_get click stores the trimmed text in srcText, sends a user with no
 * token or phone to login and otherwise calls doCheckVip, which issues request 38 with that text.
 * When ZZApplication.isShowAd is set, users whose vipState preference is not "1" get five rewrites
 * per phone number, counted in DBAIHelper, and cannot copy. Replies arrive in onSuccessHttp, which
 * fills tv_txt and reveals rl_result.
 */
package com.quasarix.wenantiqu.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.TextCensorActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.local.DBAIHelper;
import com.quasarix.wenantiqu.widgets.DialogMaker;

import java.util.HashMap;

import org.json.JSONObject;

public class HighRewriteFragment extends BaseAsyncLazyFragment implements View.OnClickListener, BaseAsyncLazyFragment.HttpRequestListener {
	private SharedPreferencesSettings sps;
	private RelativeLayout rl_left_back;
	private ImageView iv_left;
	private TextView tv_content_count;
	private EditText mEditText;
	private LinearLayout ll_clear, ll_minganci, iv_used;
	private Button btn_get, btn_copy;
	private RelativeLayout rl_result;
	private TextView tv_base_title, tv_txt;
	/**
	 * Defaults to "" so that the no-argument constructor leaves the editor empty in initView.
	 */
	private String transmitContent = "";
	/**
	 * Set only by the btn_get click, just before doCheckVip reads it for the request body.
	 */
	private String srcText;
	private DBAIHelper dbaiHelper;

	public HighRewriteFragment() {
	}

	public HighRewriteFragment(String transmitContent) {
		this.transmitContent = transmitContent;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_high_paragraph;
	}

	@Override
	protected void initView() {
		sps = new SharedPreferencesSettings(getActivity());
		dbaiHelper = new DBAIHelper(getActivity());
		tv_content_count = findView(R.id.tv_content_count);
		tv_content_count.setVisibility(View.GONE);
		mEditText = findView(R.id.mEditText);

		if (!TextUtils.isEmpty(transmitContent)) {
			mEditText.setText(transmitContent);
			// The watcher is attached only below, so the label for prefilled text has to be set
			// here by hand.
			tv_content_count.setText(mEditText.getText().length() + "/2500");
		}

		// Caps later edits at 2500 characters, matching the "/2500" shown in the counter.
		mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2500)});
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit, including the ll_clear click, so the counter stays in step
				// with the text.
				tv_content_count.setText(mEditText.getText().length() + "/2500");
			}
		});

		ll_clear = findView(R.id.ll_clear);
		ll_clear.setOnClickListener(this);
		ll_minganci = findView(R.id.ll_minganci);
		ll_minganci.setOnClickListener(this);
		btn_get = findView(R.id.btn_get);
		tv_txt = findView(R.id.tv_txt);
		btn_copy = findView(R.id.btn_copy);
		btn_get.setOnClickListener(this);
		btn_copy.setOnClickListener(this);
		rl_result = findView(R.id.rl_result);

		//解决滑动冲突，这里为了让EditText上下滑动
		mEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The parent is told not to intercept only while the text can scroll, and is
				// released again on ACTION_UP. Returning false lets the EditText still handle the
				// event itself.
				if (v.getId() == R.id.mEditText) {
					if (canVerticalScroll(mEditText)) {
						//子类向父类申请:false不拦截  true  拦截
						v.getParent().requestDisallowInterceptTouchEvent(true);
						if (event.getAction() == MotionEvent.ACTION_UP) {
							//  还原操作
							v.getParent().requestDisallowInterceptTouchEvent(false);
						}
					}
				}
				return false;
			}
		});
	}

	/**
	 * Returns true when the text is taller than the visible area. Example: content 600, visible
	 * 400 gives a difference of 200, so scrollY 0 passes 0 < 199 and scrollY 200 passes scrollY >
	 * 0. Content of 300 gives -100, and scrollY 0 fails both tests.
	 */
	private boolean canVerticalScroll(EditText editText) {
		//滚动的距离
		int scrollY = editText.getScrollY();
		//控件内容的总高度
		int scrollRange = editText.getLayout().getHeight();
		//控件实际显示的高度
		int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
		//控件内容总高度与实际显示高度的差值
		int scrollDifference = scrollRange - scrollExtent;

		if (scrollDifference == 0) {
			return false;
		}

		return (scrollY > 0) || (scrollY < scrollDifference - 1);
	}

	/**
	 * Non-cancelable prompt: the positive button opens VipPayActivity and the negative button only
	 * closes the dialog.
	 */
	private void showNormalDialog2(String Content) {
		final AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
		normalDialog.setTitle("提示");
		normalDialog.setMessage(Content);
		normalDialog.setCancelable(false);
		normalDialog.setPositiveButton("去开通",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						Intent mIntent = new Intent(getActivity(), VipPayActivity.class);
						startActivity(mIntent);
						dialog.dismiss();
					}
				});
		normalDialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		normalDialog.show();
	}


	/**
	 * Every branch that sends the rewrite shows the progress dialog, sends request 38 with srcText
	 * and registers this fragment as listener. Only the non-VIP branch at the limit sends nothing.
	 */
	public void doCheckVip() {
		if (ZZApplication.isShowAd) {
			String userPhone = sps.getPreferenceValue("userPhone", "");

			if (dbaiHelper.isExists(userPhone)) {
				// The count is stored as a string, so a non-numeric value makes parseInt throw.
				int count = Integer.parseInt(dbaiHelper.getWeiYuanChuangCount(userPhone));
				count = count + 0;

				String vipState = sps.getPreferenceValue("vipState", "");
				if ("1".equals(vipState.trim())) {
					DialogMaker.showProgressDialog(getActivity(), "写作中...", false);
					HashMap<String, String> params = new HashMap<>();
					params.put("text", srcText);
					request(38, params);
					setListener(this);
				} else {
					// A first use stores 1 and later uses raise it up to 5, so a non-VIP phone
					// gets five rewrites before this dialog appears.
					if (count >= 5) {
						showNormalDialog2("免费次数已经使用完，解锁会员可享受无限次数");
					} else {
						// The use is counted and saved before the request goes out, so a failed
						// request still uses up a free try.
						count++;
						dbaiHelper.updatWeiYuanChuangCount(userPhone, String.valueOf(count));

						DialogMaker.showProgressDialog(getActivity(), "写作中...", false);
						HashMap<String, String> params = new HashMap<>();
						params.put("text", srcText);
						request(38, params);
						setListener(this);
					}
				}
			} else {
				// First rewrite for this phone: a new row is created and this request is counted
				// as use 1.
				dbaiHelper.insert(userPhone);
				dbaiHelper.updatWeiYuanChuangCount(userPhone, "1");

				DialogMaker.showProgressDialog(getActivity(), "写作中...", false);
				HashMap<String, String> params = new HashMap<>();
				params.put("text", srcText);
				request(38, params);
				setListener(this);
			}

		} else {
			// With isShowAd off, no VIP or quota check is made.
			DialogMaker.showProgressDialog(getActivity(), "写作中...", false);
			HashMap<String, String> params = new HashMap<>();
			params.put("text", srcText);
			request(38, params);
			setListener(this);
		}
	}

	@Override
	protected void initData() {
	}

	public void updateData() {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setStatusBar();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reapplies the status bar colour each time the fragment is shown again.
		if (!hidden) {
			setStatusBar();
			updateData();
		}

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isResumed()) {
			setStatusBar();
			updateData();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		updateData();
	}


	private void setStatusBar() {
		StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.de_title_bg));
		updateData();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		// Both values are read on every click; only btn_get uses them, to decide whether login is
		// needed.
		String tokenid = sps.getPreferenceValue("tokenid", "");
		String userPhone = sps.getPreferenceValue("userPhone", "");
		switch (v.getId()) {
			case R.id.ll_clear:
				mEditText.setText("");
				break;
			case R.id.ll_minganci:
				// The current text, or "", is passed to TextCensorActivity under the "content"
				// extra.
				String ssr = mEditText.getText().toString();
				if (!TextUtils.isEmpty(ssr)) {

				} else {
					ssr = "";
				}

				Intent mintent = new Intent(getActivity(), TextCensorActivity.class);
				mintent.putExtra("content", ssr);
				startActivity(mintent);
				break;
			case R.id.btn_get:
				// Trimming makes text of only whitespace count as empty, which gives the toast
				// rather than a request.
				srcText = mEditText.getText().toString().trim();
				if (TextUtils.isEmpty(srcText)) {
					Toast.makeText(getActivity(), "请输入您需要改写的文案", Toast.LENGTH_SHORT).show();
				} else {
					if (TextUtils.isEmpty(tokenid) || TextUtils.isEmpty(userPhone)) {
						startActivity(new Intent(getActivity(), LoginMainActivity.class));
					} else {
						doCheckVip();
					}
				}
				break;
			case R.id.btn_copy:
				// With isShowAd on, only vipState "1" may copy; otherwise copying needs no check.
				if (ZZApplication.isShowAd) {
					String vipState = sps.getPreferenceValue("vipState", "");
					if ("1".equals(vipState.trim())) {
						// tv_txt holds the last successful rewrite and is empty until one arrives.
						String sr = tv_txt.getText().toString();
						if (!TextUtils.isEmpty(sr)) {

						} else {
							sr = "";
						}
						ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clipData = ClipData.newPlainText("Label", sr);
						clipboardManager.setPrimaryClip(clipData);
						Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_LONG).show();
					} else {
						showNormalDialog2("开通VIP会员，解锁功能");
					}
				} else {
					String sr = tv_txt.getText().toString();
					if (!TextUtils.isEmpty(sr)) {

					} else {
						sr = "";
					}
					ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clipData = ClipData.newPlainText("Label", sr);
					clipboardManager.setPrimaryClip(clipData);
					Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	@Override
	public void onSuccessHttp(int requestId, String result) {
		// The progress dialog is closed first, whatever the reply contains.
		DialogMaker.dismissProgressDialog();
		if (result != null) {
			switch (requestId) {
				case 38:
					try {
						JSONObject object = new JSONObject(result);
						int code = object.getInt("code");
						// Only code 200 shows the "data" field; any other code toasts the server's
						// "message". Malformed JSON is caught and printed, leaving the earlier
						// result on screen.
						if (code == 200) {
							String data = object.getString("data");
							rl_result.setVisibility(View.VISIBLE);
							tv_txt.setText(data);
						} else {
							String message = object.getString("message");
							Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	}

	@Override
	public void onErrorHttp(int requestId, int statusCode) {
		// A failed request only closes the dialog; the user sees no message.
		DialogMaker.dismissProgressDialog();
	}


}
