/*
 * Shows shared automation script files in a RecyclerView, one row per FileBean with icon, name
 * (the search term is highlighted), author, counts, lock state and whether a local copy is stored
 * as a favourite. The favourite, execute and detail-dialog actions all go through downShareFile.
 * It checks login and lets the user's own files download straight away. For other files it
 * refreshes the points balance, then either offers to earn points through addPoint or confirms the
 * download, showing an ad first to non-VIP users. The favourite label's view tag carries the local
 * ID from binding to the click handlers. Comments are fetched by showMsg and shown and posted in
 * showScriptMsgDialog.
 */
package com.syvolin.smartvoice.Share.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syvolin.smartvoice.AD.ADSDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.inteface.OnBasicListener;
import com.syvolin.smartvoice.AutoUtils.AutoUtils;
import com.syvolin.smartvoice.Bean.DoAutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.Bean.XyProBean.Msg.SearchMsgListBeanRes;
import com.syvolin.smartvoice.Bean.XyProBean.Upload.FileBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.ClickUtils;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.HttpUtilXYPro;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.LogUtil;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.wxapi.PhoneUtil;
import com.syvolin.smartvoice.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a single row layout and keeps no per-row state outside the views themselves. Favourite
 * state lives in the tag of the loveText view.
 */
public class ShareAdapter extends RecyclerView.Adapter {
    private static final String TAG = "ShareAdapter";

    private Context mContext;
    private List<FileBean> mList;
    /**
     * When true, the delete button appears, but only on rows whose device ID matches this device.
     */
    boolean mShowDel;
    /**
     * Search term set through setData. When it is non-empty, each matching part of a name is
     * wrapped in red font markup.
     */
    String mSearchName;

    /**
     * The list is kept by reference, so removals in the delete handler change the caller's list as
     * well.
     */
    public ShareAdapter(Context context, boolean showDel, List<FileBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mShowDel = showDel;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so RecyclerView does not supply the layout
        // parameters.
        View view = View.inflate(mContext, R.layout.item_share, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;

        FileBean fileBean = mList.get(position);
        // replaceAll takes a regex, so the dot matches any character. "demo.tsm" becomes "demo",
        // and "demoXtsm" also becomes "demo".
        final String name = fileBean.getFile_name().replaceAll(".tsm", "");
        if (TextUtils.isEmpty(mSearchName)) {
            myViewHolder.name.setText(name);
        } else {
            // String.replace is literal and case-sensitive and wraps every occurrence. For the
            // name "light on" and the search "light", the text becomes "<font
            // color='#FF0000'>light</font> on", which Html.fromHtml renders in red.
            String str = "<font color='#FF0000'>" + mSearchName + "</font>";
            String data = name.replace(mSearchName, str);
            myViewHolder.name.setText(Html.fromHtml(data));
        }

        String file_img_url = fileBean.getFile_img_url();
        if (!TextUtils.isEmpty(file_img_url)) {
            // The image URL is a fixed base, then the app package name, then the stored image
            // path. Memory and disk caching are both off, so each bind fetches the image again.
            String url = "https://images.example/images/" + MyApp.getContext().getPackageName() + "/" + file_img_url;
            Glide.with(MyApp.getContext())
                    .load(url)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .fitCenter()
                    )
                    .into(myViewHolder.autoIcon);
        } else {
            Glide.with(mContext).load(R.drawable.icon_small).into(myViewHolder.autoIcon);
        }

        final String file_id = fileBean.getFile_id();
        // A shared ID of the form prefix_shareSuffix splits into two parts, and the suffix is the
        // local ID. "abc_share42" gives ["abc","42"], and "42" is looked up. An ID without
        // "_share", or one ending in it, gives length 1 because trailing empty strings are
        // dropped, and the row is treated as not favourited.
        String[] split = file_id.split("_share");
        boolean isExits = false;
        if (split.length == 2) {
            String oldID = split[1];
            AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(oldID);
            if (autoBean != null) {
                isExits = true;
                // The label reads "favourited". The tag stores the local AutoID so the click
                // handlers can find or delete the stored copy.
                myViewHolder.loveText.setText("已收藏");
                myViewHolder.loveText.setTag(autoBean.getAutoID());
                Glide.with(mContext).load(R.drawable.group_love_01).into(myViewHolder.loveImg);
            }
        }
        // Holders are recycled, so the label, tag and icon must be reset here. Otherwise a reused
        // row would keep the previous row's favourite ID.
        if (!isExits) {
            myViewHolder.loveText.setText("未收藏");
            myViewHolder.loveText.setTag(null);
            Glide.with(mContext).load(R.drawable.group_love).into(myViewHolder.loveImg);
        }
        myViewHolder.loveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下载
                Object loved = myViewHolder.loveText.getTag();
                // A null tag means no local copy. The file is downloaded, and on success the
                // returned data is kept as the new tag and the filled heart is shown.
                if (loved == null) {
                    downShareFile(mContext, fileBean, new OnBasicListener() {
                        @Override
                        public void result(boolean success, String data) {
                            if (success) {
                                ToastUtil.success("收藏成功！");
                                myViewHolder.loveText.setTag(data);
                                Glide.with(mContext).load(R.drawable.group_love_01).into(myViewHolder.loveImg);
                            } else {
                                ToastUtil.err(data);
                            }
                        }
                    });
                } else {
                    //取消收藏
                    String key = (String) loved;
                    // Unfavouriting deletes the local entry by the stored ID and clears the tag,
                    // so the next tap downloads again.
                    AutoBeanSqlUtil.getInstance().delByID(key);
                    myViewHolder.loveText.setTag(null);
                    Glide.with(mContext).load(R.drawable.group_love).into(myViewHolder.loveImg);
                }
            }
        });

        // Appending "" makes the count a String. setText(int) would treat the number as a resource
        // ID.
        myViewHolder.msgText.setText(fileBean.getFile_comment_num() + "");
        // Ownership is decided by comparing the file's device ID with this device's IMEI from
        // PhoneUtil.
        if (fileBean.getDev_id().equals(PhoneUtil.getIMEI(MyApp.getContext()))) {
            if (mShowDel) {
                myViewHolder.delBt.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.delBt.setVisibility(View.GONE);
            }
            //是自己的数据
            if (fileBean.getFile_check_state() == 1) {
                String str = "作者：我";
                String str1 = "<font color='#FF0000'>我</font>";
                String newStr = str.replace("我", str1);
                myViewHolder.userName.setText(Html.fromHtml(newStr));
            } else {
                String str = "作者：我(审核中)";
                String str1 = "<font color='#FF0000'>我(审核中)</font>";
                String newStr = str.replace("我(审核中)", str1);
                myViewHolder.userName.setText(Html.fromHtml(newStr));
            }
        } else {
            myViewHolder.delBt.setVisibility(View.GONE);
            // Other authors' names are resolved by HttpUtilXYPro.getUserName from the device ID
            // and used directly as the return value.
            String userName = HttpUtilXYPro.getInstance().getUserName(fileBean.getDev_id());
            myViewHolder.userName.setText("作者：" + userName);
        }
        myViewHolder.updateTime.setText("更新：" + fileBean.getFile_time());
        myViewHolder.detail.setText("简介：" + fileBean.getFile_detail());
        myViewHolder.pointText.setText(fileBean.getFile_point() + "积分");
        // A non-empty password marks the file as encrypted, shown in red. An empty or null one
        // shows "not encrypted".
        if (!TextUtils.isEmpty(fileBean.getFile_password())) {
            String str = "已加密";
            String str1 = "<font color='#FF0000'>已加密</font>";
            String newStr = str.replace("已加密", str1);
            myViewHolder.lockText.setText(Html.fromHtml(newStr));
        } else {
            myViewHolder.lockText.setText("未加密");
        }
        myViewHolder.downText.setText(fileBean.getFile_down_num() + "下载");

        myViewHolder.executeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //执行，未收藏时先下载
                Object loved = myViewHolder.loveText.getTag();
                // If the file is favourited, the stored AutoBean is looked up by the tag ID and
                // posted on the default EventBus as a DoAutoBean with code 101.
                if (loved != null) {
                    String key = (String) loved;
                    AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(key);
                    if (autoBean != null) {
                        EventBus.getDefault().post(new DoAutoBean(101, autoBean));
                    } else {
                        ToastUtil.err("执行失败，文件不存在！");
                    }
                } else {
                    downShareFile(mContext, fileBean, new OnBasicListener() {
                        @Override
                        public void result(boolean success, String data) {
                            if (success) {
                                // On success, data is the local ID of the fresh download. The
                                // entry is read, then removed from the local store, and the bean
                                // already in memory is still posted for execution.
                                String autoId = data;
                                AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoId);
                                if (autoBean != null) {
                                    AutoBeanSqlUtil.getInstance().delByID(autoBean.getAutoID());
                                }
                                if (autoBean != null) {
                                    EventBus.getDefault().post(new DoAutoBean(101, autoBean));
                                } else {
                                    ToastUtil.err("执行失败，文件不存在！");
                                }
                            } else {
                                ToastUtil.err(data);
                            }
                        }
                    });
                }
            }
        });

        myViewHolder.delBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "您确定要删除共享市场的脚本吗？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean sure) {
                        if (sure) {
                            // Deletion goes to the server only after the user confirms. On
                            // success, the index captured when this row was bound is removed and
                            // the whole list is refreshed.
                            HttpUtilXYPro.getInstance().delShareFile(file_id, new OnBasicListener() {
                                @Override
                                public void result(boolean success, String data) {
                                    if (success) {
                                        ToastUtil.success("删除成功！");
                                        mList.remove(position);
                                        notifyDataSetChanged();
                                    } else {
                                        ToastUtil.err(data);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere else on the row opens the details dialog, which has its own
                // download button.
                showDataDialog(fileBean);
            }
        });
        myViewHolder.msgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment area loads comments for this file ID and opens the comment dialog.
                showMsg(file_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setData may be passed null.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Replaces the list reference and the search term together, then rebinds every row so the
     * highlighting is applied again.
     */
    public void setData(List<FileBean> datas, String searchName) {
        this.mList = datas;
        this.mSearchName = searchName;
        notifyDataSetChanged();
    }

    /**
     * Looks up each row view once per inflation so binding does not repeat findViewById.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView autoIcon;
        TextView name;
        TextView userName;
        TextView updateTime;
        TextView detail;
        TextView executeBt;
        TextView pointText;
        TextView lockText;
        TextView downText;
        LinearLayout loveLayout;
        TextView loveText;
        ImageView loveImg;
        TextView msgText;
        LinearLayout msgLayout;
        TextView delBt;

        public MyViewHolder(View itemView) {
            super(itemView);
            autoIcon = itemView.findViewById(R.id.auto_icon);
            name = itemView.findViewById(R.id.id_name);
            userName = itemView.findViewById(R.id.id_user);
            updateTime = itemView.findViewById(R.id.id_time);
            detail = itemView.findViewById(R.id.id_detail);
            executeBt = itemView.findViewById(R.id.id_down);
            pointText = itemView.findViewById(R.id.id_point);
            lockText = itemView.findViewById(R.id.id_lock_text);
            downText = itemView.findViewById(R.id.id_down_num);
            loveLayout = itemView.findViewById(R.id.id_love_layout);
            loveText = itemView.findViewById(R.id.id_love_text);
            loveImg = itemView.findViewById(R.id.id_love_img);
            msgText = itemView.findViewById(R.id.id_msg_text);
            msgLayout = itemView.findViewById(R.id.id_msg_layout);
            delBt = itemView.findViewById(R.id.id_del);
        }
    }

    /**
     * Fills a confirm dialog with the file's details. Confirming downloads through downShareFile
     * and reports the result as a toast.
     */
    private void showDataDialog(FileBean fileBean) {
        final Dialog dialog = LayoutDialogUtil.createDailog(mContext, R.layout.dialog_show_share);
        ImageView cbBg = dialog.findViewById(R.id.cb_bg);
        ImageView idImg = dialog.findViewById(R.id.id_img);
        RoundedImageView autoImg = dialog.findViewById(R.id.auto_icon);

        TextView idName = dialog.findViewById(R.id.id_name);
        TextView idUser = dialog.findViewById(R.id.id_user);
        TextView idActionNum = dialog.findViewById(R.id.id_action_num);
        TextView idFen = dialog.findViewById(R.id.id_fen);
        TextView idPassword = dialog.findViewById(R.id.id_password);
        TextView idDetail = dialog.findViewById(R.id.id_detail);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);

        idName.setText(fileBean.getFile_name().replaceAll(".tsm", ""));
        // Unlike the list row, the sharer's name is always resolved by ID, including for the
        // user's own files.
        idUser.setText("分享者：" + HttpUtilXYPro.getInstance().getUserName(fileBean.getDev_id()));
        if (!TextUtils.isEmpty(fileBean.getFile_password())) {
            idPassword.setText("是否加密：是");
        } else {
            idPassword.setText("是否加密：否");
        }
        idDetail.setText("自动化简介：" + fileBean.getFile_detail());
        idFen.setText("下载积分：" + fileBean.getFile_point() + "积分");
        idActionNum.setText("动作数量：" + fileBean.getFile_down_num() + "个");

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before downloading so the points or confirm dialogs from
                // downShareFile appear on their own.
                dialog.dismiss();
                downShareFile(mContext, fileBean, new OnBasicListener() {
                    @Override
                    public void result(boolean success, String data) {
                        if (success) {
                            ToastUtil.success("下载成功！");
                        } else {
                            ToastUtil.err(data);
                        }
                    }
                });
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void showMsg(String id) {
        // The success flag is not checked. A null list becomes empty, so the comment dialog opens
        // even when the fetch fails and the user can still post.
        HttpUtilXYPro.getInstance().searchMsgList(id, new HttpUtilXYPro.OnMsgListListener() {
            @Override
            public void result(boolean success, String data, List<SearchMsgListBeanRes.DataBean> datas) {
                if (datas == null) {
                    datas = new ArrayList<>();
                }
                showScriptMsgDialog(id, datas);
            }
        });
    }

    /**
     * Shows an ad, then acts on finish whatever its value. The daily counter is keyed by
     * TimeUtils.getAlarmTimeDay().
     */
    private void addPoint() {
        //展示广告
        ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean finish) {
                int freeNum = DataUtil.getFreePoint(TimeUtils.getAlarmTimeDay());
                LogUtil.d(TAG, "freeNum:" + freeNum);
                // Only VIP users with turns left earn points. With freeNum 3, the toast shows, 2
                // is stored for today, 100 points are added and the balance is refreshed. Non-VIP
                // users get only a warning.
                if (YYPaySDK.getVip(MyApp.getContext())) {
                    if (freeNum > 0) {
                        ToastUtil.success("赚取积分成功！");
                        freeNum--;
                        DataUtil.setFreePoint(TimeUtils.getAlarmTimeDay(), freeNum);
                        //添加积分
                        HttpUtilXYPro.getInstance().addPoint(mContext, 100, new OnBasicListener() {
                            @Override
                            public void result(boolean success, String data) {
                                // The refresh result is ignored. It is called only to update the
                                // stored balance after adding points.
                                HttpUtilXYPro.getInstance().freshPoint(mContext, new OnBasicListener() {
                                    @Override
                                    public void result(boolean success, String data) {

                                    }
                                });
                            }
                        });
                    } else {
                        ToastUtil.warning("今天赚积分次数已超，请明天再试！");
                    }
                } else {
                    ToastUtil.warning("请开通会员再赚积分！");
                }
            }
        });
    }

    /**
     * The dialog lists comments through MsgAdapter and lets the user post a rated comment for the
     * given file ID. Both bottom-bar buttons only dismiss it.
     */
    private void showScriptMsgDialog(final String id, List<SearchMsgListBeanRes.DataBean> mAdapterList) {
        //添加评论
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(mContext, R.layout.dialog_msglist);
        dialog.setCancelable(true);
        MyButtomView myButtomView = dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {
                dialog.dismiss();
            }
        });
        ListView listView = dialog.findViewById(R.id.id_listivew);
        RatingBar ratingBar = dialog.findViewById(R.id.id_ratingbar);
        final EditText textEdit = dialog.findViewById(R.id.id_edit);
        TextView sendTv = dialog.findViewById(R.id.id_send);
        ImageView closeImg = dialog.findViewById(R.id.img_close);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon clears the input. The watcher below then hides the icon again
                // because the text is now empty.
                textEdit.setText("");
            }
        });
        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the clear icon visible only while the input has text.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    closeImg.setVisibility(View.GONE);
                } else {
                    closeImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        MsgAdapter adapter = new MsgAdapter(mContext, mAdapterList);
        listView.setAdapter(adapter);
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = textEdit.getText().toString();
                // Empty input vibrates and warns, and the dialog stays open so the user can type.
                if (TextUtils.isEmpty(msg)) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    ToastUtil.warning("内容不能为空！");
                    return;
                }
                dialog.dismiss();
                float rating = ratingBar.getRating();
                // The rating is truncated and clamped to 1..5. A rating of 0 or 0.5 becomes 1, and
                // 4.5 becomes 4.
                int stars = (int) rating;
                if (stars < 1) {
                    stars = 1;
                }
                if (stars > 5) {
                    stars = 5;
                }
                // Posts the comment with its star count. The dialog is already closed, so only a
                // toast reports the result.
                HttpUtilXYPro.getInstance().addMsg(mContext, id, msg, stars, new OnBasicListener() {
                    @Override
                    public void result(boolean success, String data) {
                        if (success) {
                            ToastUtil.success("评价成功！");
                        } else {
                            ToastUtil.err(data);
                        }
                    }
                });
            }
        });
    }

    //下载分享的数据
    private void downShareFile(Context context, final FileBean fileBean, final OnBasicListener onListener) {
        // When checkLogin returns true, the method ends without calling onListener, so callers get
        // no result for that tap.
        boolean loginStatus = YYPaySDK.getInstance().checkLogin(context);
        if (loginStatus) {
            //未登录
            return;
        }

        // Files that AutoUtils.isSelfData marks as the user's own download directly, with no
        // points check, confirmation or ad.
        boolean realMark = AutoUtils.isSelfData(fileBean);
        if (realMark) {
            HttpUtilXYPro.getInstance().downFile(mContext, fileBean.getFile_id(), onListener);
            return;
        }

        //获取积分
        HttpUtilXYPro.getInstance().freshPoint(mContext, new OnBasicListener() {
            @Override
            public void result(boolean success, String data) {
                if (success) {
                    int myFen = DataUtil.getShareFen(mContext);
                    int files_point = fileBean.getFile_point();
                    // The balance must be at least the file's points. With 50 against 100, the
                    // shortfall dialog offers addPoint. With 100 against 100, the confirm dialog
                    // is shown.
                    if (myFen < files_point) {
                        String str = "下载当前自动化需要消耗：" + files_point + "积分，您目前仅剩余：" + myFen + "积分，您可以通过开通VIP、上传自动化或点击广告方式来获得积分！";
                        LayoutDialogUtil.showSureDialog(mContext, true, "积分不足", str, true, false, "取消", "立即赚积分", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean sure) {
                                if (sure) {
                                    addPoint();
                                }
                            }
                        });
                    } else {
                        String str = "1.您目前剩余积分：" + myFen + "积分；\n"
                                + "2.下载需消耗积分：" + files_point + "积分\n"
                                + "3.您确认要下载吗？\n\n"
                                + "注意：\n"
                                + "1.下载前可能会有一段广告时间\n"
                                + "2.下载后请前往首页列表查看\n";
                        LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", str, true, false, "取消", "确定下载", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean sure) {
                                if (sure) {
                                    // VIP users download at once. Others see an ad first, and the
                                    // download runs whatever the finish flag is.
                                    boolean vip = YYPaySDK.getVip(MyApp.getContext());
                                    if (vip) {
                                        HttpUtilXYPro.getInstance().downFile(mContext, fileBean.getFile_id(), onListener);
                                    } else {
                                        ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                            @Override
                                            public void result(boolean finish) {
                                                HttpUtilXYPro.getInstance().downFile(mContext, fileBean.getFile_id(), onListener);
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                } else {
                    ToastUtil.err(data);
                    // The listener gets the same error text as the toast, so callers that toast it
                    // again show it twice.
                    onListener.result(false, data);
                }
            }
        });
    }
}
