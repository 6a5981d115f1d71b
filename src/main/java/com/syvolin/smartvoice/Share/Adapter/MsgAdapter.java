/*
 * Renders a list of comment records as rows that show the author label, star rating, time and
 * text, deciding per row from the review state and the commenter's device id what text to show and
 * whether to offer deletion. Rows written from this device always show their text and a delete
 * icon, while other users' comments show their text only once the review state is 1. Deleting asks
 * the server first, then removes the entry from the held list and redraws the rows. The list is
 * held by reference, so that removal also changes the caller's list.
 */
package com.syvolin.smartvoice.Share.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.inteface.OnBasicListener;
import com.syvolin.smartvoice.Bean.XyProBean.Msg.SearchMsgListBeanRes;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.HttpUtilXYPro;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.wxapi.PhoneUtil;

import java.util.List;

public class MsgAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Backing list shared with the caller by reference; getCount reads its size and the delete
     * callback removes entries from it.
     */
    private List<SearchMsgListBeanRes.DataBean> mList;

    public MsgAdapter(Context context, List<SearchMsgListBeanRes.DataBean> beans) {
        mContext = context;
        mList = beans;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so all views are
        // looked up again each time.
        View view = View.inflate(mContext, R.layout.item_msg, null);
        TextView mIdUser = (TextView) view.findViewById(R.id.id_user);
        RatingBar mIdStart = (RatingBar) view.findViewById(R.id.id_start);
        TextView mIdTime = (TextView) view.findViewById(R.id.id_time);
        TextView mIdMsg = (TextView) view.findViewById(R.id.id_msg);
        ImageView mIdDel = (ImageView) view.findViewById(R.id.id_del);

        final SearchMsgListBeanRes.DataBean bean = mList.get(position);
        int msgState = bean.getComment_check_state();
        String msg = bean.getComment_msg();
        String devID = bean.getDev_id();
        // The commenter's dev_id is compared with this device's IMEI; equals is called on dev_id,
        // so a row with a null dev_id would throw here.
        if(devID.equals(PhoneUtil.getIMEI(MyApp.getContext()))){
            mIdUser.setText("我的评论");
        }else{
            mIdUser.setText("用户："+ HttpUtilXYPro.getInstance().getUserName(devID));
        }

        // Four cases: approved and own shows the text with delete; approved and another user's
        // shows the text only; unapproved and own shows the text with delete; unapproved and
        // another user's shows a placeholder dimmed to 30% opacity with no delete.
        if (msgState == 1) {//审核通过，显示所有评论
            mIdMsg.setText(msg);
            mIdMsg.setAlpha(1f);
            if(devID.equals(PhoneUtil.getIMEI(MyApp.getContext()))){
                mIdDel.setVisibility(View.VISIBLE);
            }else{
                mIdDel.setVisibility(View.GONE);
            }
        } else {
            if(devID.equals(PhoneUtil.getIMEI(MyApp.getContext()))){
                mIdMsg.setText(msg);
                mIdMsg.setAlpha(1f);
                mIdDel.setVisibility(View.VISIBLE);
            }else {
                mIdMsg.setText("评论审核中……");
                mIdMsg.setAlpha(0.3f);
                mIdDel.setVisibility(View.GONE);
            }
        }

        mIdDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server delete is keyed by both the file id and the comment id; on failure
                // the server message is shown and the list is left unchanged.
                HttpUtilXYPro.getInstance().delMsg(bean.getFile_id(), bean.getComment_id(), new OnBasicListener() {
                    @Override
                    public void result(boolean success, String msg) {
                        if (!success) {
                            ToastUtil.err(msg);
                            return;
                        }
                        try {
                            // Removes by the position captured when this row was built, then
                            // notifyDataSetChanged makes the list rebuild its rows from the
                            // shortened list.
                            mList.remove(position);
                            MsgAdapter.this.notifyDataSetChanged();
                            ToastUtil.success("删除成功！");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });


        mIdTime.setText(bean.getComment_time());


        // A failure while setting the rating is caught and logged, so the row is still returned
        // with its other fields filled.
        float start = bean.getComment_start();
        try {
            mIdStart.setRating(start);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }


}
