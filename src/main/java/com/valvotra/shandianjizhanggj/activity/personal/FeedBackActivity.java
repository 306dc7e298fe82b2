/*
 * Collects a feedback type, feedback text and an optional QQ number, then posts them to the app's
 * server. The two radio groups act as one choice: selecting in either clears the other and copies
 * the chosen button's label into appInfo. A text watcher mirrors the text into myeditvalinfo, and
 * together these keep the submit RadioButton checked only when both are filled. Pressing submit
 * validates again, builds a sorted parameter map signed with an MD5 of its contents plus a key,
 * and posts it. A "200" reply opens a blocking dialog whose close link finishes the activity.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.base.BaseActivity;
import com.valvotra.shandianjizhanggj.http.OkHttpUtils;
import com.valvotra.shandianjizhanggj.http.callback.StringCallback;
import com.valvotra.shandianjizhanggj.progress.CustomMyProgressDialog;
import com.valvotra.shandianjizhanggj.utils.AppUtil;
import com.valvotra.shandianjizhanggj.utils.Md5Util;
import com.valvotra.shandianjizhanggj.utils.MyApplication;
import com.valvotra.shandianjizhanggj.utils.StringUtils;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity {

    private Context mContext;
    @Bind(R.id.yjfk_btngo)//提交信息
    RadioButton radiotijiao;
    @Bind(R.id.yjfk_editval)//输入框
    EditText editVal;//获取信息
    /**
     * Mirror of the text field, kept by the text watcher and read by the radio listeners to decide
     * whether the submit control looks ready. It starts empty.
     */
    private String myeditvalinfo = ""; //获取编辑信息
    private CustomMyProgressDialog myprogress;
    @Bind(R.id.feedback_radio1)
    RadioGroup  rediogroup1;
    @Bind(R.id.feedback_radio2)
    RadioGroup  rediogroup2;
    @Bind(R.id.myactionbar_titile)
    TextView myacitonTitles;
    @Bind(R.id.feedback_radiobtn1)
    RadioButton  radio1;
    @Bind(R.id.feedback_radiobtn2)
    RadioButton  radio2;
    @Bind(R.id.feedback_radiobtn3)
    RadioButton  radio3;
    @Bind(R.id.feedback_radiobtn4)
    RadioButton  radio4;
    @Bind(R.id.feedback_radiobtn5)
    RadioButton  radio5;
    @Bind(R.id.feedback_radiobtn6)
    RadioButton  radio6;
    @Bind(R.id.yjfk__qq_editval)
    EditText   yjfkqqEditval;   //qq号码编辑
    /**
     * Label text of the selected type button, sent as the "type" parameter. It stays empty until a
     * button in either group is chosen and is never reset afterwards, so clearing a group keeps
     * the last label.
     */
    private String  appInfo="";
    @Override
    protected int getLayoutId() {
        return R.layout.feed_back_activity;
    }

    @Override
    protected void init() {
        // Used as the Context for toasts, the progress dialog and the success dialog built later.
        mContext  =  this ;
       myacitonTitles.setText("意见反馈");
    }

    @Override
    protected void initData() {
        //单选点击事件
        rediogroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Set only around the call that clears the other group, so any callback that reaches
            // this listener during that call is ignored.
            private boolean isChangeGroup=false;

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
              // Clearing a group reports a checked id of -1, so the i>-1 test skips notifications
              // that come from clearing rather than from a selection.
              if (radioGroup!=null&&i>-1&&!isChangeGroup){
                  if (radioGroup.equals(rediogroup1)){
                      isChangeGroup=true;
                      // Unchecking the other group makes the two groups behave as a single set of
                      // choices.
                      rediogroup2.clearCheck();
                      isChangeGroup=false;
                      radioGroup.check(i);
                      int  mychecked=i;
                      // This listener maps only radio1 to radio3, and an id outside them leaves
                      // appInfo at its previous value. Example: tapping radio2 sets appInfo to
                      // radio2's label, and if the text field already holds text, the submit
                      // control becomes checked.
                      if (mychecked==radio1.getId()){
                         appInfo = radio1.getText().toString();
                      }else if (mychecked==radio2.getId()){
                         appInfo = radio2.getText().toString();
                      }else if (mychecked==radio3.getId()){
                         appInfo = radio3.getText().toString();
                      }
                      if (StringUtils.isNotStringEmpty(myeditvalinfo)&&
                              StringUtils.isNotStringEmpty(appInfo)){
                         radiotijiao.setChecked(true);
                      }else{
                          radiotijiao.setChecked(false);
                      }
                  }else if (radioGroup.equals(rediogroup2)){
                      isChangeGroup=true;
                      rediogroup1.clearCheck();
                      isChangeGroup=false;
                      int mychecked=i;
                      if (mychecked==radio1.getId()){
                          appInfo = radio1.getText().toString();
                      }else if (mychecked==radio2.getId()){
                          appInfo = radio2.getText().toString();
                      }else if (mychecked==radio3.getId()){
                          appInfo = radio3.getText().toString();
                      }
                      if (StringUtils.isNotStringEmpty(myeditvalinfo)&&
                              StringUtils.isNotStringEmpty(appInfo)){
                          radiotijiao.setChecked(true);
                      }else{
                          radiotijiao.setChecked(false);
                      }
                  }
              }

            }
        });


        // Counterpart of the first listener for the second group: it maps radio4 to radio6 into
        // appInfo and clears the first group instead.
        rediogroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            private  boolean  isChangeGroup=false;
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (radioGroup!=null&&i>-1&&!isChangeGroup){
                    if (radioGroup.equals(rediogroup2)){
                        isChangeGroup=true;
                        rediogroup1.clearCheck();
                        isChangeGroup=false;
                        radioGroup.check(i);
                        int  mychecked=i;
                        if (mychecked==radio4.getId()){
                            appInfo = radio4.getText().toString();
                        }else if (mychecked==radio5.getId()){
                            appInfo = radio5.getText().toString();
                        }else if (mychecked==radio6.getId()){
                            appInfo = radio6.getText().toString();
                        }
                        if (StringUtils.isNotStringEmpty(myeditvalinfo)&&
                                StringUtils.isNotStringEmpty(appInfo)){
                            radiotijiao.setChecked(true);
                        }else{
                            radiotijiao.setChecked(false);
                        }
                    }else if (radioGroup.equals(rediogroup1)){
                        isChangeGroup=true;
                        rediogroup2.clearCheck();
                        isChangeGroup=false;
                        int mychecked=i;
                        if (mychecked==radio4.getId()){
                            appInfo = radio4.getText().toString();
                        }else if (mychecked==radio5.getId()){
                            appInfo = radio5.getText().toString();
                        }else if (mychecked==radio6.getId()){
                            appInfo = radio6.getText().toString();
                        }
                        if (StringUtils.isNotStringEmpty(myeditvalinfo)&&
                                StringUtils.isNotStringEmpty(appInfo)){
                            radiotijiao.setChecked(true);
                        }else{
                            radiotijiao.setChecked(false);
                        }
                    }
                }
            }
        });


        //输入框内容改变
        editVal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Only an empty field unchecks submit. Text entered before any type is chosen is
            // stored but leaves submit as it was, and the radio listeners check it once a type is
            // picked.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable!=null&&editable.length()>0){
                    myeditvalinfo ="" +editable.toString();
                    if (StringUtils.isNotStringEmpty(appInfo)){
                        radiotijiao.setChecked(true);
                    }
                }else{
                    myeditvalinfo ="";
                    radiotijiao.setChecked(false);
                }
            }
        });
    }


    @OnClick(R.id.myactionbar_back)
    public void imgClose(){
        AppUtil.closeMyActivity(FeedBackActivity.this);
    }
    /**
     * A RadioButton checks itself when tapped, so each failed check unchecks it again. The type is
     * checked before the text, so with both missing only the type prompt shows. The text is read
     * from the field here, not from myeditvalinfo.
     */
    @OnClick(R.id.yjfk_btngo)//提交请求
    public void  tiJyjOnClick(){
        if (StringUtils.isStringEmpty(appInfo)){
            AppUtil.showShort(mContext,"请选择意见类型");
            radiotijiao.setChecked(false);
        }else if (StringUtils.isStringEmpty(editVal.getText().toString())){
            AppUtil.showShort(mContext,"请填写您的意见");
            radiotijiao.setChecked(false);
        }else{
            getFeedInfo();
        }
    }
    //提交信息
    private  void getFeedInfo(){


        // TreeMap keeps its keys in sorted order, so the string built from it for signing has a
        // fixed order regardless of the order of the put calls. Every value is prefixed with "",
        // so a null value becomes the text "null".
        TreeMap<String,String>   map=new TreeMap<String,String>();
        map.put("service","User.subFeedback"); //用户反馈需要
        map.put("type",""+appInfo);
        map.put("user_id",""+ SharedPrefsUtils.getValue("userid"));
        map.put("content", "" + editVal.getText().toString());
        map.put("product_id",""+MyApplication.productid);
        map.put("channel_id",""+MyApplication.channelid);
        map.put("qq",""+yjfkqqEditval.getText().toString());
        //签名
        String coutnmd5= Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map)+MyApplication.MyCountKey);
        if (StringUtils.isNotStringEmpty(coutnmd5)){
            map.put("sign",coutnmd5.toUpperCase());
        }
        OkHttpUtils.post()
                .url(MyApplication.url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (myprogress==null){
                            myprogress=AppUtil.showMyProgress(mContext);
                        }else{
                            myprogress.show();
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (myprogress!=null){
                            myprogress.dismiss();
                        }
                        AppUtil.showShort(mContext,"网络不佳，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //消息提示
                        try {
                            if (myprogress!=null){
                                myprogress.dismiss();
                            }
                            // The progress dialog is dismissed before parsing. A body that is not
                            // valid JSON lands in the catch and shows the same retry toast as a
                            // network error.
                            JSONObject  jsonObject=new JSONObject(response);
                            String stus= StringUtils.getJsonStringValue(jsonObject,"ret");
                            // Any ret other than "200" shows the server's message.
                            if (stus.equals("200")){
                               showMydialogView();
                            }else{
                                AppUtil.showShort(mContext,""+StringUtils.getJsonStringValue(jsonObject,"msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppUtil.showShort(mContext,"网络不佳，请稍后重试");
                        }

                    }
                });

    }
    /**
     * The dialog cannot be dismissed by back or outside taps, so its close text is the only way
     * out, and that also finishes the activity.
     */
    private  void  showMydialogView(){
        View view=LayoutInflater.from(mContext).inflate(R.layout.my_dialog_feedback,null);
        TextView  txcalcel=view.findViewById(R.id.mydialog_feedback_tx_close);
        final Dialog  dialog=AppUtil.newDialong(view,mContext, R.style.tigerDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        txcalcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AppUtil.closeMyActivity(FeedBackActivity.this);
            }
        });
    }

}
