/*
 * Shows an editable, reorderable list of ActionBean rows in a SwipeMenuRecyclerView. It sets that
 * view up for vertical layout and drag-to-reorder. Each row can be deleted, have its delay, remark
 * or detail edited, or open a bottom menu to insert, copy, paste, enable/disable or copy an action
 * to the end. All edits change the shared mList in place and then refresh the view. After deletes,
 * drags, pastes and copies, each bean's sortNum is reset to match its list index. The insert and
 * paste menu entries hand state to addBean and to later pastes through the static
 * DataUtil.mInsertNum and DataUtil.mCopyAction fields.
 */
package com.syvolin.smartvoice.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.AutoUtils.ActionDialog;
import com.syvolin.smartvoice.AutoUtils.AutoUtils;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.AutoUtils.Enum.ActionEnum;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.ApplicationInfoUtil;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.ImgUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.LogUtil;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.inteface.OnActionBeanListener;
import com.syvolin.smartvoice.inteface.OnDetailBeanListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The adapter keeps the caller's list object rather than a copy, so changes made here are visible
 * to whoever passed the list in, and getData returns that same edited list.
 */
public class ActionAdapter extends RecyclerView.Adapter {
    /**
     * Backing rows in display order; index n is the row at adapter position n, and most structural
     * edits rewrite sortNum to equal that index.
     */
    private List<ActionBean> mList;
    private static final String TAG = "ActionAdapter";
    private SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    /**
     * The one delay-editing dialog; editDelayTime dismisses any dialog still showing before it
     * builds a new one, so at most one is on screen.
     */
    private Dialog mDialog;

    /**
     * init runs before mList is assigned; it only configures the view and registers listeners,
     * none of which read the list yet.
     */
    public ActionAdapter(SwipeMenuRecyclerView swipeMenuRecyclerView, List<ActionBean> list) {
        mSwipeMenuRecyclerView = swipeMenuRecyclerView;
        init();
        this.mList = list;
    }

    /**
     * Sets a vertical LinearLayoutManager, turns off swipe-to-dismiss and turns on long-press
     * drag, sending each drag step to sortData.
     */
    public void init() {
        LinearLayoutManager manager1 = new LinearLayoutManager(MyApp.getContext());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeMenuRecyclerView.setLayoutManager(manager1);
        //设置不可被用户滑动删除菜单
        mSwipeMenuRecyclerView.setItemViewSwipeEnabled(false);
        mSwipeMenuRecyclerView.setLongPressDragEnabled(true);
        //创建拖拽监听器
        OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Both positions are read when the drag passes another row; returning true accepts
                // the move. Example: dragging A over B in [A,B,C] swaps them to [B,A,C], and
                // sortNums are rewritten to 0,1,2.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                sortData(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int position = srcHolder.getAdapterPosition();
            }
        };
        //设置支持拖拽
        mSwipeMenuRecyclerView.setLongPressDragEnabled(true);
        mSwipeMenuRecyclerView.setOnItemMoveListener(mItemMoveListener);
        mSwipeMenuRecyclerView.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int viewType) {
                // Idle restores full opacity and the normal background; a drag dims the row to
                // half opacity and gives it the red background.
                if (viewType == ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setAlpha(1.0f);
                    viewHolder.itemView.findViewById(R.id.id_main).setBackgroundResource(R.drawable.color_bg);
                } else if (viewType == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView.setAlpha(0.5f);
                    viewHolder.itemView.findViewById(R.id.id_main).setBackgroundResource(R.drawable.color_bg_red);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with no parent, so the root's layout_ attributes are not resolved
        // against the RecyclerView.
        return new ActionViewHolder(View.inflate(MyApp.getContext(), R.layout.item_action, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder2, int i) {
        bingView(viewHolder2, i);
    }

    /**
     * Binds one row: drag handle, decoded detail, label and icon chosen by group type, opacity
     * from the enabled flag, delay text, remark, then click listeners. Each listener captures this
     * bind's actionBean, and a later bind of the same holder replaces them.
     */
    private void bingView(RecyclerView.ViewHolder viewHolder2, int position) {
        ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder2;
        // Pressing the sort handle starts a drag at ACTION_DOWN, with no long press needed;
        // returning false lets the touch go on to other handlers.
        actionViewHolder.sort.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mSwipeMenuRecyclerView.startDrag(actionViewHolder);
                }
                return false;
            }
        });
        ActionBean actionBean = mList.get(position);
        String actionType = actionBean.getActionType();
        String jsonDetail = actionBean.getJsonDetail();
        // The detail JSON is parsed on every bind; only the APP and IMG branches below read from
        // the result.
        DetailBean detailBean = new Gson().fromJson(jsonDetail, DetailBean.class);

        // valueOf throws IllegalArgumentException unless actionType is exactly an ActionEnum
        // constant name. INVISIBLE, unlike GONE, keeps the edit icon's space, so rows line up
        // whether or not they have detail.
        ActionEnum actionEnum = ActionEnum.valueOf(actionType);
        actionViewHolder.edit.setVisibility(actionEnum.isHasDetail() ? View.VISIBLE : View.INVISIBLE);
        if (actionEnum != null) {
            // Every label starts with the bind position, e.g. "3:" for the fourth row. APP appends
            // the app name from the detail, AUTO uses the bean's own name, and IMG and the default
            // branch use the enum's name.
            switch (actionEnum.getGroupType()) {
                case APP:
                    actionViewHolder.name.setText(position + ":" + actionEnum.getActionName() + "_" + detailBean.getAppName());
                    Drawable drawable = ApplicationInfoUtil.findAppIcon(MyApp.getContext(), detailBean.getPackName());
                    // An installed app icon found by package name goes into imgShort; if none is
                    // found, the generic icon for the action type goes into img.
                    if (drawable != null) {
                        actionViewHolder.img.setVisibility(View.GONE);
                        actionViewHolder.imgShort.setVisibility(View.VISIBLE);
                        Glide.with(MyApp.getContext()).load(drawable).into(actionViewHolder.imgShort);
                    } else {
                        actionViewHolder.img.setVisibility(View.VISIBLE);
                        actionViewHolder.imgShort.setVisibility(View.GONE);
                        Glide.with(MyApp.getContext()).load(getIconByActionType(actionBean.getActionType())).into(actionViewHolder.img);
                    }
                    break;
                case IMG:
                    actionViewHolder.name.setText(position + ":" + actionEnum.getActionName());
                    actionViewHolder.img.setVisibility(View.GONE);
                    actionViewHolder.imgShort.setVisibility(View.VISIBLE);
                    // The stored image string is decoded to a Bitmap on each bind, and both Glide
                    // caches are skipped, so the image is loaded fresh every time and not taken
                    // from Glide's memory or disk cache.
                    Bitmap bitmap = ImgUtil.stringToBitMap(detailBean.getImgString());
                    Glide.with(MyApp.getContext())
                            .load(bitmap)
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true) //禁止Glide内存缓存
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter())
                            .into(actionViewHolder.imgShort);
                    break;
                case AUTO:
                    actionViewHolder.name.setText(position + ":" + actionBean.getActionName());
                    actionViewHolder.img.setVisibility(View.VISIBLE);
                    actionViewHolder.imgShort.setVisibility(View.GONE);
                    Glide.with(MyApp.getContext()).load(getIconByActionType(actionBean.getActionType())).into(actionViewHolder.img);
                    break;
                default:
                    actionViewHolder.name.setText(position + ":" + actionEnum.getActionName());
                    actionViewHolder.img.setVisibility(View.VISIBLE);
                    actionViewHolder.imgShort.setVisibility(View.GONE);
                    Glide.with(MyApp.getContext()).load(getIconByActionType(actionBean.getActionType())).into(actionViewHolder.img);
                    break;
            }
        }
        // Disabled actions stay in the list but are drawn at 30% opacity.
        if (actionBean.isEnable()) {
            actionViewHolder.itemView.setAlpha(1);
        } else {
            actionViewHolder.itemView.setAlpha(0.3f);
        }
        // The stored number is shown as is; isMsUnit only picks the unit suffix, so 500 shows with
        // the milliseconds string and 5 with the seconds string.
        if (actionBean.isMsUnit()) {
            actionViewHolder.time.setText(actionBean.getDelayTime() + MyApp.getContext().getString(R.string.ms_));
        } else {
            actionViewHolder.time.setText(actionBean.getDelayTime() + MyApp.getContext().getString(R.string.s_));
        }

        // The detail line comes from AutoUtils.getRemark for this bean.
        actionViewHolder.actionDetail.setText(AutoUtils.getRemark(actionBean));

        actionViewHolder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's current position: after a drag only the moved rows are notified, so the
                // position captured at bind time can be stale.
                mList.remove(actionViewHolder.getAdapterPosition());
                // Renumbers after the removal so sortNums stay 0..size-1. Example: deleting index
                // 1 from [A0,B1,C2] leaves [A0,C1]. The full refresh then rebinds every row, so
                // the position prefixes update too.
                for (int n = 0; n < mList.size(); n++) {
                    mList.get(n).setSortNum(n);
                }
                ToastUtil.success("删除成功！");
                notifyDataSetChanged();
            }
        });
        actionViewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's position at click time, so insert and paste target where the
                // row is now.
                showMoreDialog(actionViewHolder.getAdapterPosition(), actionBean);
            }
        });
        actionViewHolder.timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pre-fills the dialog with the current delay and unit. The result is written into
                // this bean, followed by a full refresh. If MyApp.getContext() is not an Activity,
                // editDelayTime takes its overlay-window branch.
                editDelayTime(MyApp.getContext(), actionBean.isMsUnit(), actionBean.getDelayTime() + "", new LayoutDialogUtil.EditDelayMethod() {
                    @Override
                    public void edit(int delay, boolean isMsUnit) {
                        actionBean.setDelayTime(delay);
                        actionBean.setMsUnit(isMsUnit);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        actionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row body edits the free-text remark; the new text is stored on the
                // bean and all rows are rebound.
                LayoutDialogUtil.getInstance().
                        edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, MyApp.getContext().getString(R.string.note), MyApp.getContext().getString(R.string.i_order), actionBean.getActionRemark(), new LayoutDialogUtil.EditMethod() {
                    @Override
                    public void edit(String remark) {
                        actionBean.setActionRemark(remark);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        actionViewHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Beans with detail JSON open the detail dialog for their action type. On OK, the
                // edited detail is serialized back into jsonDetail. If Gson returns null, nothing
                // happens. Beans with empty JSON fall back to the same remark dialog as a row tap.
                String jsonDetail = actionBean.getJsonDetail();
                //普通动作才可以编辑注释
                if (!TextUtils.isEmpty(jsonDetail)) {
                    DetailBean detailBean = new Gson().fromJson(jsonDetail, DetailBean.class);
                    if (detailBean != null) {
                        ActionEnum actionEnum = Enum.valueOf(ActionEnum.class, actionBean.getActionType());
                        ActionDialog.getInstance().choseActionType(actionEnum, detailBean, 1, new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isOk, DetailBean bean) {
                                if (isOk) {
                                    actionBean.setJsonDetail(new Gson().toJson(bean));
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }
                } else {
                    LayoutDialogUtil.getInstance().
                            edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, MyApp.getContext().getString(R.string.note), MyApp.getContext().getString(R.string.i_order), actionBean.getActionRemark(), new LayoutDialogUtil.EditMethod() {
                        @Override
                        public void edit(String remark) {
                            actionBean.setActionRemark(remark);
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Swaps two adjacent drag positions, animates the move and renumbers every sortNum. An index
     * out of range, such as NO_POSITION (-1), makes Collections.swap throw before the list
     * changes; the exception is caught and printed.
     */
    public void sortData(int fromPosition, int toPosition) {
        try {
            Collections.swap(mList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            for (int n = 0; n < mList.size(); n++) {
                mList.get(n).setSortNum(n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an empty list on first call when none was given, so callers never receive null and
     * the new list becomes the adapter's own.
     */
    public List<ActionBean> getData() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    /**
     * Replaces the reference without copying and rebinds every row; later changes made here go
     * into the given list.
     */
    public void setData(List<ActionBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Two modes, chosen by DataUtil.mInsertNum. When it is set by the insert menu entry, rows with
     * a higher sortNum shift up by one and the received bean goes in right after that row.
     * Example: five rows (0-4) with mInsertNum 2 become 0,1,2,new(3),4,5. The flag is then reset
     * to -1, so the next add appends. Otherwise a field-by-field copy is appended with sortNum
     * equal to the old size. The insert branch adds the received object itself; the append branch
     * adds the copy.
     */
    public void addBean(ActionBean actionBean) {
        LogUtil.d(TAG, "添加结果：" + new Gson().toJson(actionBean));
        ActionBean bean = new ActionBean(actionBean.getActionID(), actionBean.getActionType(), actionBean.getActionName(),
                actionBean.getActionRemark(), actionBean.getAutoID(), actionBean.getDelayTime(), actionBean.isMsUnit(), actionBean.getSortNum()
                , actionBean.getCreateTime(), actionBean.isEnable(), actionBean.isAs(), actionBean.getJsonDetail(), actionBean.getCaseValue());
        if (DataUtil.mInsertNum != -1) {
            for (ActionBean b : mList) {
                if (b.getSortNum() > DataUtil.mInsertNum) {
                    b.setSortNum(b.getSortNum() + 1);
                }
            }
            actionBean.setSortNum(DataUtil.mInsertNum + 1);
            mList.add(DataUtil.mInsertNum + 1, actionBean);
            DataUtil.mInsertNum = -1;
        } else {
            bean.setSortNum(mList.size());
            mList.add(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * Menu entries are handled by index, 0 to 4, in the order added; position is the row's index
     * when the menu opened.
     */
    private void showMoreDialog(int position, ActionBean actionBean) {
        List<LayoutDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.insert, "插入动作", null));
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.copy, "复制动作", null));
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.past, "粘贴动作", null));
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.no_use, actionBean.isEnable() ? "屏蔽动作" : "取消屏蔽", null));
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.past, "复制到最后", null));
        LayoutDialogUtil.getInstance().buttomMenuDialog(MyApp.getContext(), menuBeans, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int pos) {
                switch (pos) {
                    case 0:
                        // insert after the action whose menu was opened
                        DataUtil.mInsertNum = position;
                        // addBean reads DataUtil.mInsertNum set just above, so the chosen action
                        // goes in right after this row and not at the end.
                        ActionDialog.getInstance().choseAction(MyApp.getContext(), 1, new OnActionBeanListener() {
                            @Override
                            public void result(ActionBean actionBean) {
                                if (actionBean != null) {
                                    addBean(actionBean);
                                    notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                    case 1:
                        // Stores a reference, not a snapshot: the paste serializes it at paste
                        // time, so edits made to this row after copying are included.
                        DataUtil.mCopyAction = actionBean;
                        ToastUtil.success("动作复制成功");
                        break;
                    case 2:
                        if (DataUtil.mCopyAction != null) {
                            // Clones the copied bean through JSON. Every match of its action ID,
                            // read as a regular expression, is replaced anywhere in the JSON by a
                            // fresh ID, detail fields included. The clone goes right after this
                            // row, e.g. pasting on the row at 2 puts it at index 3, and then every
                            // sortNum is renumbered.
                            String copyJson = new Gson().toJson(DataUtil.mCopyAction);
                            String uuid = TimeUtils.createID();
                            String newJson = copyJson.replaceAll(DataUtil.mCopyAction.getActionID(), uuid);
                            mList.add(position + 1, new Gson().fromJson(newJson, ActionBean.class));
                            for (int n = 0; n < mList.size(); n++) {
                                mList.get(n).setSortNum(n);
                            }
                            notifyDataSetChanged();
                            ToastUtil.success("动作粘贴成功！");
                        } else {
                            ToastUtil.warning("请先复制一个动作到剪切板");
                        }
                        break;
                    case 3:
                        // Flips the enabled flag; the rebind then draws the row at 0.3 or 1
                        // opacity, and the menu label is chosen from this flag the next time it
                        // opens.
                        actionBean.setEnable(!actionBean.isEnable());
                        notifyDataSetChanged();
                        break;
                    case 4:
                        // Same JSON clone with a fresh ID as the paste entry, but it is appended
                        // at the end of the list.
                        String str = new Gson().toJson(actionBean);
                        String newStr = str.replaceAll(actionBean.getActionID(), TimeUtils.createID());
                        mList.add(new Gson().fromJson(newStr, ActionBean.class));
                        for (int n = 0; n < mList.size(); n++) {
                            mList.get(n).setSortNum(n);
                        }
                        notifyDataSetChanged();
                        ToastUtil.success("复制成功！");
                        break;
                }
            }
        }, false);
    }


    /**
     * Returns the default, so every row shares one view type and one holder class.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Maps the type name to its enum's image resource; an unknown name throws
     * IllegalArgumentException.
     */
    private int getIconByActionType(String type) {
        ActionEnum actionEnum = Enum.valueOf(ActionEnum.class, type);
        return actionEnum.getActionImg();
    }

    /**
     * Builds the delay dialog: an Activity dialog or a system dialog depending on the context, a
     * checkbox that toggles the unit label between milliseconds and seconds, the keyboard forced
     * visible, and confirm/cancel handlers. Any exception during setup, such as a missing view, is
     * caught and printed.
     */
    public void editDelayTime(Context context, boolean isMs, String defDelay, LayoutDialogUtil.EditDelayMethod method) {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            if (context instanceof Activity) {
                mDialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_delaytime);
            } else {
                mDialog = LayoutDialogUtil.createSysDailog(context, R.layout.dialog_delaytime);
            }
            final EditText editText = mDialog.findViewById(R.id.editText);
            final TextView tvUnit = mDialog.findViewById(R.id.tv_unit);
            final CheckBox tvCheck = mDialog.findViewById(R.id.tv_check);
            tvCheck.setChecked(isMs);
            tvUnit.setText(isMs ? "毫秒" : "秒");
            tvCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        tvUnit.setText("毫秒");
                    } else {
                        tvUnit.setText("秒");
                    }
                }
            });
            final TextView sureView = mDialog.findViewById(R.id.tv_sure);
            final TextView cancelView = mDialog.findViewById(R.id.tv_cancel);
            // An empty default leaves the field blank; otherwise the cursor is put after the
            // pre-filled text.
            if (!TextUtils.isEmpty(defDelay)) {
                editText.setText(defDelay);
                editText.setSelection(defDelay.length());
            }
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            // A window from a non-Activity context needs an overlay window type:
            // TYPE_APPLICATION_OVERLAY on Android O and later, TYPE_SYSTEM_ALERT before that. Both
            // need the draw-over-other-apps permission.
            if (!(context instanceof Activity)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            sureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden and the dialog dismissed before the input is checked,
                    // so empty input closes the dialog with a warning instead of keeping it open.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    mDialog.dismiss();
                    String delay = editText.getText().toString();
                    if (TextUtils.isEmpty(delay)) {
                        ToastUtil.warning(context.getString(R.string.nepty));
                        return;
                    }
                    if (method != null) {
                        try {
                            // Input that parseInt rejects, such as "abc" or "99999999999" (over
                            // int range), reaches the callback as 0 with the chosen unit. With a
                            // null method, nothing is reported.
                            int def = Integer.parseInt(delay);
                            method.edit(def, tvCheck.isChecked());
                        } catch (Exception e) {
                            e.printStackTrace();
                            method.edit(0, tvCheck.isChecked());
                        }
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    mDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the row's child views once per inflated row, so bingView can reach them without
     * searching the view tree on each bind.
     */
    private class ActionViewHolder extends RecyclerView.ViewHolder {
        ImageView onBg, offBg, img, imgShort, more, edit, del, sort;
        TextView name;
        TextView actionDetail;
        LinearLayout detailLayout, timeLayout;
        TextView time;

        public ActionViewHolder(View itemView) {
            super(itemView);
            onBg = itemView.findViewById(R.id.cb_bg);
            offBg = itemView.findViewById(R.id.cb_bg_gray);
            img = itemView.findViewById(R.id.id_img);
            imgShort = itemView.findViewById(R.id.id_img_short);
            more = itemView.findViewById(R.id.id_more);
            edit = itemView.findViewById(R.id.id_edit);
            del = itemView.findViewById(R.id.id_del);
            sort = itemView.findViewById(R.id.id_sort);
            name = itemView.findViewById(R.id.id_name);
            actionDetail = itemView.findViewById(R.id.id_detail_text);
            detailLayout = itemView.findViewById(R.id.id_detail_layout);
            timeLayout = itemView.findViewById(R.id.id_time_layout);
            time = itemView.findViewById(R.id.id_time);
        }
    }
}
