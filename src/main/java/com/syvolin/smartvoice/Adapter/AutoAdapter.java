/*
 * Binds AutoBean rows whose views are built in code: an icon, a name with the search text
 * highlighted, a check box and a run icon. Two modes are held in mChoseFlag. Normally a tap opens
 * the editor and the run icon posts a DoAutoBean on EventBus. In choose mode the run icon hides,
 * the box shows, and each tap toggles the row's autoID in mChoseSet, then passes the whole set to
 * the listener. Choose mode starts through setChoseFlag, or through a long press, which is active
 * only when a listener has been set.
 */
package com.syvolin.smartvoice.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.smartvoice.AutoUtils.AutoUtils;
import com.syvolin.smartvoice.Bean.DoAutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DpUtil;
import com.syvolin.smartvoice.Util.ImgUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Automation list: tap opens the editor, the play icon runs it, a long press starts choosing (when a listener is set).
public class AutoAdapter extends RecyclerView.Adapter<AutoAdapter.Holder> {
    protected final Context mContext;
    /**
     * Held by reference, as given to the constructor or setData.
     */
    protected List<AutoBean> mList;
    private String mSearchName = "";
    private boolean mChoseFlag;
    /**
     * Selected automations are kept by autoID, not by position; setData leaves this set as it is.
     */
    private final Set<String> mChoseSet = new HashSet<>();
    private OnChoseItemListener mOnChoseItemListener;

    public AutoAdapter(Context context, SwipeMenuRecyclerView recyclerView, List<AutoBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * searchName drives the highlight in onBindViewHolder, and an empty or null string turns the
     * highlight off.
     */
    public void setData(List<AutoBean> list, String searchName) {
        mList = list;
        mSearchName = searchName;
        notifyDataSetChanged();
    }

    public void setChoseFlag(boolean choseFlag) {
        mChoseFlag = choseFlag;
        notifyDataSetChanged();
    }

    public Set<String> getChoseSet() {
        return mChoseSet;
    }

    /**
     * Compares counts only: true when the list is non-empty and the set holds as many IDs as the
     * list has rows. For example, 3 chosen of 3 rows gives true, and an empty list always gives
     * false.
     */
    public boolean getCheckAll() {
        return mList.size() > 0 && mChoseSet.size() == mList.size();
    }

    /**
     * Rebuilds the set from scratch, so unchecking leaves it empty and checking holds exactly the
     * current list's IDs. The listener, if any, then receives the new set.
     */
    public void setCheckAll(boolean checkAll) {
        mChoseSet.clear();
        if (checkAll) {
            for (AutoBean autoBean : mList) {
                mChoseSet.add(autoBean.getAutoID());
            }
        }
        notifyDataSetChanged();
        if (mOnChoseItemListener != null) {
            mOnChoseItemListener.relsult(mChoseSet);
        }
    }

    public void setOnChoseItemListener(OnChoseItemListener onChoseItemListener) {
        mOnChoseItemListener = onChoseItemListener;
    }

    public interface OnChoseItemListener {
        void relsult(Set<String> set);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(mContext);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 10dp padding is converted to pixels for the screen's density.
        int p = DpUtil.dip2px(mContext, 10);
        row.setPadding(p, p, p, p);
        row.setBackgroundColor(Color.WHITE);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AutoBean autoBean = mList.get(position);
        String id = autoBean.getAutoID();
        String name = autoBean.getAutoName();
        // Every occurrence of the search text is wrapped in a red font tag and the result is
        // parsed as HTML. For example, "打开微信" searched with "微信" shows 微信 in red. A null name
        // skips the highlight.
        holder.name.setText(TextUtils.isEmpty(mSearchName) || name == null ? name
                : Html.fromHtml(name.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
        // The stored icon string is turned into a Bitmap by ImgUtil. An empty string, or a null
        // result from the conversion, falls back to the default icon.
        Bitmap bitmap = TextUtils.isEmpty(autoBean.getAutoIcon()) ? null : ImgUtil.stringToBitMap(autoBean.getAutoIcon());
        if (bitmap != null) {
            holder.icon.setImageBitmap(bitmap);
        } else {
            holder.icon.setImageResource(R.drawable.icon_small);
        }
        // The check box and the run icon exclude each other: the box shows in choose mode and the
        // run icon otherwise.
        holder.check.setVisibility(mChoseFlag ? View.VISIBLE : View.GONE);
        holder.run.setVisibility(mChoseFlag ? View.GONE : View.VISIBLE);
        holder.check.setChecked(mChoseSet.contains(id));
        // Posts the automation on the default EventBus; the run itself belongs to whichever
        // subscriber receives DoAutoBean.
        holder.run.setOnClickListener(v -> EventBus.getDefault().post(new DoAutoBean(101, autoBean)));
        holder.itemView.setOnClickListener(v -> {
            if (mChoseFlag) {
                chose(id);
            } else {
                AutoUtils.gotAddActionActivity(mContext, id, null);
            }
        });
        // A long press turns on choose mode directly and toggles the pressed row; the
        // notifyDataSetChanged inside chose then redraws every row in that mode.
        holder.itemView.setOnLongClickListener(mOnChoseItemListener == null ? null : v -> {
            mChoseFlag = true;
            chose(id);
            return true;
        });
    }

    /**
     * Toggles the ID: Set.remove returns false when the ID was absent, and it is then added.
     * Callers must have set a listener, because it is called here without a null check.
     */
    private void chose(String id) {
        if (!mChoseSet.remove(id)) {
            mChoseSet.add(id);
        }
        notifyDataSetChanged();
        mOnChoseItemListener.relsult(mChoseSet);
    }

    /**
     * Row views are created once per holder; each bind changes only their content and listeners.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final CheckBox check;
        final ImageView run;

        Holder(LinearLayout row) {
            super(row);
            Context c = row.getContext();
            // 40dp is the size of both the icon and the run icon, and a quarter of it pads the
            // name on each side.
            int size = DpUtil.dip2px(c, 40);
            icon = new ImageView(c);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
            name = new TextView(c);
            name.setTextSize(16);
            name.setTextColor(Color.BLACK);
            name.setPadding(size / 4, 0, size / 4, 0);
            // A width of 0 with weight 1 lets the name fill the space left between the icon and
            // the controls on the right.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            check = new CheckBox(c);
            // Not clickable, so a tap on the box reaches the row's click listener, which does the
            // toggling.
            check.setClickable(false);
            row.addView(check);
            run = new ImageView(c);
            run.setImageResource(R.drawable.auto_play);
            row.addView(run, new LinearLayout.LayoutParams(size, size));
        }
    }
}
