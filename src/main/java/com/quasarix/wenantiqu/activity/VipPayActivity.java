/*
 * Shows one recycler list that showItems rebuilds from scratch each time: a head entity, the plans
 * in server order, then a foot entity. Plans are requested on create (REQUEST_SPECS), and the
 * first one is selected by default. A payment button sends the chosen plan's name, amount and days
 * with the pay type as REQUEST_ORDER. specs, selected and the items list are the state that the
 * tap handler, the reply handler and showItems share.
 */
package com.quasarix.wenantiqu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.adapter.multitype.MultiTypeAdapter;
import com.quasarix.wenantiqu.databinding.ActivityVipPaymentBinding;
import com.quasarix.wenantiqu.util.AmountUtil;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.entity.VipFootEntity;
import com.quasarix.wenantiqu.util.entity.VipFootViewBinder;
import com.quasarix.wenantiqu.util.entity.VipHeadEntity;
import com.quasarix.wenantiqu.util.entity.VipHeadViewBinder;
import com.quasarix.wenantiqu.util.entity.VipSpecViewBinder;
import com.quasarix.wenantiqu.util.entity.VipSpecsEntity;
import com.quasarix.wenantiqu.widgets.DialogMaker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 开通会员: the user's header, the VIP plans from the billing server (tap one to choose it), the
 * agreement footer, and WeChat / Alipay buttons that ask the server for an order of the chosen plan.
 * The membership itself comes only from the server's user record (request 20), never from here.
 */
public class VipPayActivity extends BaseActivity implements BaseActivity.HttpRequestListener {
    /**
     * onSuccessHttp tells the two replies apart only by REQUEST_SPECS; any other request code goes
     * to the message branch.
     */
    private static final int REQUEST_SPECS = 12;
    private static final int REQUEST_ORDER = 13;

    private ActivityVipPaymentBinding binding;
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Refilled in place by showItems, followed by notifyDataSetChanged on the adapter it was given
     * to.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Entries are compared by reference in select, so two plans with identical fields stay
     * distinct.
     */
    private final List<VipSpecsEntity> specs = new ArrayList<>();
    /**
     * Null until the plans load and one is chosen; pay refuses to create an order while it is
     * null.
     */
    private VipSpecsEntity selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVipPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_bg));
        StatusBarCompat.changeToLightStatusBar(this);

        VipSpecViewBinder specBinder = new VipSpecViewBinder();
        specBinder.setItemClickListener(this::select);
        adapter.register(VipHeadEntity.class, new VipHeadViewBinder());
        adapter.register(VipSpecsEntity.class, specBinder);
        adapter.register(VipFootEntity.class, new VipFootViewBinder());
        adapter.setItems(items);
        binding.recyclerviewPayment.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerviewPayment.setAdapter(adapter);
        showItems();

        binding.ivBack.setOnClickListener(v -> finish());
        binding.llWechat.setOnClickListener(v -> pay("wechat"));
        binding.llAlipay.setOnClickListener(v -> pay("alipay"));

        DialogMaker.showProgressDialog(this, getString(R.string.text_load), true);
        request(REQUEST_SPECS, new HashMap<>(), "http://service.example:8099/pay/getVipSpecs");
        setListener(this);
    }

    /**
     * The layout order is head, plans, foot, so the plan at specs index i sits at adapter position
     * i + 1.
     */
    private void showItems() {
        items.clear();
        items.add(new VipHeadEntity());
        items.addAll(specs);
        items.add(new VipFootEntity());
        adapter.notifyDataSetChanged();
        // With no plan selected the price label is empty; otherwise it is "¥" followed by
        // AmountUtil.changeF2Y of specsMoney passed as text.
        binding.tvTimeLimitValue.setText(selected == null ? ""
                : "¥" + AmountUtil.changeF2Y(this, String.valueOf(selected.getSpecsMoney())));
    }

    private void select(VipSpecsEntity spec) {
        for (VipSpecsEntity s : specs) {
            // Only the tapped entry ends up marked, whichever was marked before; the whole list is
            // then redrawn.
            s.setSelected(s == spec);
        }
        selected = spec;
        showItems();
    }

    private void pay(String payType) {
        if (selected == null) {
            Toast.makeText(this, "请选择会员套餐", Toast.LENGTH_SHORT).show();
            return;
        }
        // Not cancelable (false), so it stays up until a reply handler closes it.
        DialogMaker.showProgressDialog(this, "正在创建订单...", false);
        HashMap<String, String> params = new HashMap<>();
        params.put("specsName", selected.getSpecsName());
        // All three plan values are sent as strings, taken from the selected entity exactly as the
        // server gave them.
        params.put("specsMoney", String.valueOf(selected.getSpecsMoney()));
        params.put("specsDay", String.valueOf(selected.getSpecsDay()));
        params.put("payType", payType);
        request(REQUEST_ORDER, params, "http://service.example:8099/pay/createOrder");
        setListener(this);
    }

    @Override
    public void onSuccessHttp(int requestCode, String result) {
        // Closed first, so every reply, including null or unparsable ones, ends the dialog.
        DialogMaker.dismissProgressDialog();
        if (result == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // Only a plans reply with code 200 replaces the list. A plans reply with another code,
            // and every order reply whatever its code, goes to the toast branch below.
            if (requestCode == REQUEST_SPECS && json.getInt("code") == 200) {
                JSONArray array = json.getJSONArray("data");
                // A missing or non-numeric field below throws into the catch after the list was
                // cleared and before it is redrawn.
                specs.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    specs.add(new VipSpecsEntity(o.getString("specsName"), o.getInt("specsMoney"), o.getInt("specsDay")));
                }
                // For example, with three plans the first is marked and its price shown; with
                // none, only the head and foot are listed and the label is empty.
                if (!specs.isEmpty()) {
                    select(specs.get(0));
                } else {
                    showItems();
                }
            } else {
                // an order is paid only when the server's user record says so (vipState, request 20)
                String message = json.optString("message");
                Toast.makeText(this, TextUtils.isEmpty(message) ? "支付失败，请稍后再试" : message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Parse errors are only printed; no toast is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorHttp(int requestCode, int errorCode) {
        // Base error handling first, then the progress dialog opened by onCreate or pay is closed.
        super.onError(requestCode, errorCode);
        DialogMaker.dismissProgressDialog();
    }
}
