/*
 * Shows each TagInfo of a caller-supplied list as one RecyclerView row, inflating new_recycle_item
 * and filling its TextViews on bind. Index, type, EPC and count are written on every bind. Each
 * other column has a boolean switch, set through the setters, that onBindViewHolder reads to
 * either fill and show that column or hide it with GONE. The temperature column is decoded
 * according to temperatureType, either by scaling a stored number by 0.01 or by parsing hex memory
 * text in computedNmv2d and computedILian. The switches are read only while a row is being bound,
 * so a caller sets them first and then has the rows rebound.
 */
package com.zalratec.demo_x.read_write.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gg.reader.api.utils.StringUtils;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.entity.TagInfo;

import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Holds the caller's list itself, not a copy, so adding to or editing that list changes what
 * getItemCount and onBindViewHolder see; the adapter has to be notified afterwards for rows to
 * refresh.
 */
public class NewRecycleViewAdapter extends RecyclerView.Adapter<NewRecycleViewAdapter.DataViewHolder> {

    /**
     * Caches the row's TextViews so each is looked up once per inflated row rather than on every
     * bind. Every id used in the constructor must exist in new_recycle_item; findViewById returns
     * null for a missing one, and the next bind of a non-null tag then throws, because every field
     * is touched on each such bind.
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {
        TextView index;
        TextView type;
        TextView epc;
        TextView tid;
        TextView rssi;
        TextView totalCount;
        TextView userData;
        TextView reserved;
        TextView epcBank;
        TextView challenge;
        TextView tag_response;
        TextView chipType;
        TextView temperature;
        TextView frequencyPoint;
        /**
         * One view per antenna number 1 to 16; antN shows the entry stored under key N in the
         * tag's getActiveCheckBox map.
         */
        TextView ant1;
        TextView ant2;
        TextView ant3;
        TextView ant4;
        TextView ant5;
        TextView ant6;
        TextView ant7;
        TextView ant8;
        TextView ant9;
        TextView ant10;
        TextView ant11;
        TextView ant12;
        TextView ant13;
        TextView ant14;
        TextView ant15;
        TextView ant16;

        public DataViewHolder(View itemView) {
            super(itemView);
            index = (TextView) itemView.findViewById(R.id.new_item_index);
            type = (TextView) itemView.findViewById(R.id.new_item_type);
            epc = (TextView) itemView.findViewById(R.id.new_item_epc);
            tid = (TextView) itemView.findViewById(R.id.new_item_tid);
            rssi = (TextView) itemView.findViewById(R.id.new_item_rssi);
            totalCount = (TextView) itemView.findViewById(R.id.new_item_totalCount);
            userData = (TextView) itemView.findViewById(R.id.new_item_userData);
            reserved = (TextView) itemView.findViewById(R.id.new_item_reserved);
            epcBank = (TextView) itemView.findViewById(R.id.new_item_epcBank_data);
            challenge = (TextView) itemView.findViewById(R.id.new_item_challenge);
            tag_response = (TextView) itemView.findViewById(R.id.new_item_tag_response);
            chipType = (TextView) itemView.findViewById(R.id.new_item_chipType);
            temperature = (TextView) itemView.findViewById(R.id.new_item_temperature);
            frequencyPoint = (TextView) itemView.findViewById(R.id.new_item_frequencyPoint);
            ant1 = (TextView) itemView.findViewById(R.id.new_item_ant1);
            ant2 = (TextView) itemView.findViewById(R.id.new_item_ant2);
            ant3 = (TextView) itemView.findViewById(R.id.new_item_ant3);
            ant4 = (TextView) itemView.findViewById(R.id.new_item_ant4);
            ant5 = (TextView) itemView.findViewById(R.id.new_item_ant5);
            ant6 = (TextView) itemView.findViewById(R.id.new_item_ant6);
            ant7 = (TextView) itemView.findViewById(R.id.new_item_ant7);
            ant8 = (TextView) itemView.findViewById(R.id.new_item_ant8);
            ant9 = (TextView) itemView.findViewById(R.id.new_item_ant9);
            ant10 = (TextView) itemView.findViewById(R.id.new_item_ant10);
            ant11 = (TextView) itemView.findViewById(R.id.new_item_ant11);
            ant12 = (TextView) itemView.findViewById(R.id.new_item_ant12);
            ant13 = (TextView) itemView.findViewById(R.id.new_item_ant13);
            ant14 = (TextView) itemView.findViewById(R.id.new_item_ant14);
            ant15 = (TextView) itemView.findViewById(R.id.new_item_ant15);
            ant16 = (TextView) itemView.findViewById(R.id.new_item_ant16);
        }
    }

    private Context context;
    // 添加数据源
    private List<TagInfo> mTagList;

    private int dpi;
    //显示的条目
    private boolean showChipType;
    private boolean showTid;
    private boolean showUserData;
    private boolean showReserved;
    private boolean showEpcBank;
    private boolean showRssi;
    private boolean showFrequencyPoint;
    private boolean showTemperature;
    /**
     * Selects the decode branch in onBindViewHolder. The default "Ltu31" shares the 0.01 scaling
     * with "Magnus-S3". A switch on a String matches exactly and is case-sensitive.
     */
    private String temperatureType = "Ltu31";
    private boolean showChallenge;
    private boolean showTag_response;
    /**
     * One switch per antenna column; showAntN decides whether antN is shown.
     */
    private boolean showAnt1;
    private boolean showAnt2;
    private boolean showAnt3;
    private boolean showAnt4;
    private boolean showAnt5;
    private boolean showAnt6;
    private boolean showAnt7;
    private boolean showAnt8;
    private boolean showAnt9;
    private boolean showAnt10;
    private boolean showAnt11;
    private boolean showAnt12;
    private boolean showAnt13;
    private boolean showAnt14;
    private boolean showAnt15;
    private boolean showAnt16;
    /**
     * The adapter itself only stores this map and hands it back through getTitleMap.
     */
    private LinkedHashMap<String, TextView> titleMap;

    /**
     * Keeps the list reference as given. nf is declared further down, but as a field initializer
     * it is already built when this body runs, so configuring it here works.
     */
    public NewRecycleViewAdapter(List<TagInfo> mTagList, Context context, int dpi) {
        this.context = context;
        this.dpi = dpi;
        this.mTagList = mTagList;
        // Limits formatted temperatures to two decimals, e.g. 0.01 * 2534 prints as "25.34°"; the
        // decimal separator follows the default locale.
        nf.setMaximumFractionDigits(2);
    }

    /**
     * 生成条目视图
     */
    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout parameters be resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_recycle_item, parent, false);
        return new DataViewHolder(v);
    }

    /**
     * 绑定条目数据，按显示开关控制各列
     */
    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount, so the list must not
        // shrink without notifying the adapter first.
        TagInfo tagInfo = mTagList.get(position);
        // A null entry skips every update and leaves whatever the row's views already show.
        if (tagInfo != null) {
            // String.valueOf turns the number into text; passing an int straight to setText would
            // select the resource-id overload instead.
            holder.index.setText(String.valueOf(tagInfo.getIndex()));
            holder.type.setText(tagInfo.getType());
            holder.epc.setText(tagInfo.getEpc());
            holder.totalCount.setText(String.valueOf(tagInfo.getCount()));
            // Each optional column follows the same pattern: when its switch is on, make the view
            // visible and write the value; when it is off, set GONE so the view takes no space.
            // The visible branch has to set visibility too, because a view hidden on an earlier
            // bind would otherwise stay GONE.
            if (showChipType) {
                holder.chipType.setVisibility(View.VISIBLE);
                holder.chipType.setText(tagInfo.getChipType());
            } else {
                holder.chipType.setVisibility(View.GONE);
            }
            if (showTid) {
                holder.tid.setVisibility(View.VISIBLE);
                holder.tid.setText(tagInfo.getTid());
            } else {
                holder.tid.setVisibility(View.GONE);
            }
            if (showUserData) {
                holder.userData.setVisibility(View.VISIBLE);
                holder.userData.setText(tagInfo.getUserData());
            } else {
                holder.userData.setVisibility(View.GONE);
            }
            if (showReserved) {
                holder.reserved.setVisibility(View.VISIBLE);
                holder.reserved.setText(tagInfo.getReservedData());
            } else {
                holder.reserved.setVisibility(View.GONE);
            }
            if (showEpcBank) {
                holder.epcBank.setVisibility(View.VISIBLE);
                holder.epcBank.setText(tagInfo.getEpcData());
            } else {
                holder.epcBank.setVisibility(View.GONE);
            }
            if (showChallenge) {
                holder.challenge.setVisibility(View.VISIBLE);
                holder.challenge.setText(tagInfo.getChallenge());
            } else {
                holder.challenge.setVisibility(View.GONE);
            }
            if (showTag_response) {
                holder.tag_response.setVisibility(View.VISIBLE);
                holder.tag_response.setText(tagInfo.getTag_response());
            } else {
                holder.tag_response.setVisibility(View.GONE);
            }
            if (showRssi) {
                holder.rssi.setVisibility(View.VISIBLE);
                holder.rssi.setText(tagInfo.getRssi());
            } else {
                holder.rssi.setVisibility(View.GONE);
            }
            if (showFrequencyPoint) {
                holder.frequencyPoint.setVisibility(View.VISIBLE);
                holder.frequencyPoint.setText(tagInfo.getFrequencyPoint());
            } else {
                holder.frequencyPoint.setVisibility(View.GONE);
            }
            // Ltu31, Magnus-S3, AST010 and SCR409 take a number from TagInfo and scale it by 0.01
            // through nf, so 2534 becomes "25.34°". NMV2D and iLian instead parse hex text from
            // the tag's memory strings and end with "℃".
            if (showTemperature) {
                holder.temperature.setVisibility(View.VISIBLE);
                switch (temperatureType) {
                    case "Magnus-S3":
                    case "Ltu31":
                        holder.temperature.setText(nf.format(0.01 * tagInfo.getCtesius()) + "°");
                        break;
                    case "NMV2D":
                        // Uses the same user and reserved memory that the userData and reserved
                        // columns display, whether or not those columns are switched on.
                        holder.temperature.setText(computedNmv2d(tagInfo.getUserData(), tagInfo.getReservedData()));
                        break;
                    case "iLian":
                        holder.temperature.setText(computedILian(tagInfo.getUserData()));
                        break;
                    case "AST010":
                        holder.temperature.setText(nf.format(0.01 * tagInfo.getAst010()) + "°");
                        break;
                    case "SCR409":
                        holder.temperature.setText(nf.format(0.01 * tagInfo.getScr409()) + "°");
                        break;
                }
            } else {
                holder.temperature.setVisibility(View.GONE);
            }
            // Builds the antenna text as the String.valueOf form of the map value under key 1, or
            // an empty string when the tag has no such entry, which also clears text left from an
            // earlier bind. The int key is boxed to Integer, so only Integer keys can match, and
            // getActiveCheckBox must not return null while any antenna column is on.
            if (showAnt1) {
                holder.ant1.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if (tagInfo.getActiveCheckBox().containsKey(1)) {
                    sb.append(String.valueOf(tagInfo.getActiveCheckBox().get(1)));
                }
                holder.ant1.setText(sb.toString());
            } else {
                holder.ant1.setVisibility(View.GONE);
            }
            // Antennas 2 to 16 repeat the antenna 1 block, each with its own switch, view and map
            // key.
            if (showAnt2) {
                holder.ant2.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if (tagInfo.getActiveCheckBox().containsKey(2)) {
                    sb.append(String.valueOf(tagInfo.getActiveCheckBox().get(2)));
                }
                holder.ant2.setText(sb.toString());
            } else {
                holder.ant2.setVisibility(View.GONE);
            }
            if (showAnt3) {
                holder.ant3.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if (tagInfo.getActiveCheckBox().containsKey(3)) {
                    sb.append(String.valueOf(tagInfo.getActiveCheckBox().get(3)));
                }
                holder.ant3.setText(sb.toString());
            } else {
                holder.ant3.setVisibility(View.GONE);
            }
            if (showAnt4) {
                holder.ant4.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if (tagInfo.getActiveCheckBox().containsKey(4)) {
                    sb.append(String.valueOf(tagInfo.getActiveCheckBox().get(4)));
                }
                holder.ant4.setText(sb.toString());
            } else {
                holder.ant4.setVisibility(View.GONE);
            }
            if (showAnt5) {
                holder.ant5.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if (tagInfo.getActiveCheckBox().containsKey(5)) {
                    sb.append(String.valueOf(tagInfo.getActiveCheckBox().get(5)));
                }
                holder.ant5.setText(sb.toString());
            } else {
                holder.ant5.setVisibility(View.GONE);
            }
            if (showAnt6) {
                holder.ant6.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if (tagInfo.getActiveCheckBox().containsKey(6)) {
                    sb.append(String.valueOf(tagInfo.getActiveCheckBox().get(6)));
                }
                holder.ant6.setText(sb.toString());
            } else {
                holder.ant6.setVisibility(View.GONE);
            }
            if (showAnt7) {
                holder.ant7.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if (tagInfo.getActiveCheckBox().containsKey(7)) {
                    sb.append(String.valueOf(tagInfo.getActiveCheckBox().get(7)));
                }
                holder.ant7.setText(sb.toString());
            } else {
                holder.ant7.setVisibility(View.GONE);
            }
            if (showAnt8) {
                holder.ant8.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if (tagInfo.getActiveCheckBox().containsKey(8)) {
                    sb.append(String.valueOf(tagInfo.getActiveCheckBox().get(8)));
                }
                holder.ant8.setText(sb.toString());
            } else {
                holder.ant8.setVisibility(View.GONE);
            }
            if (showAnt9) {
                holder.ant9.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if (tagInfo.getActiveCheckBox().containsKey(9)) {
                    sb.append(String.valueOf(tagInfo.getActiveCheckBox().get(9)));
                }
                holder.ant9.setText(sb.toString());
            } else {
                holder.ant9.setVisibility(View.GONE);
            }
            if (showAnt10) {
                holder.ant10.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if (tagInfo.getActiveCheckBox().containsKey(10)) {
                    sb.append(String.valueOf(tagInfo.getActiveCheckBox().get(10)));
                }
                holder.ant10.setText(sb.toString());
            } else {
                holder.ant10.setVisibility(View.GONE);
            }
            if (showAnt11) {
                holder.ant11.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if (tagInfo.getActiveCheckBox().containsKey(11)) {
                    sb.append(String.valueOf(tagInfo.getActiveCheckBox().get(11)));
                }
                holder.ant11.setText(sb.toString());
            } else {
                holder.ant11.setVisibility(View.GONE);
            }
            if (showAnt12) {
                holder.ant12.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if (tagInfo.getActiveCheckBox().containsKey(12)) {
                    sb.append(String.valueOf(tagInfo.getActiveCheckBox().get(12)));
                }
                holder.ant12.setText(sb.toString());
            } else {
                holder.ant12.setVisibility(View.GONE);
            }
            if (showAnt13) {
                holder.ant13.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if (tagInfo.getActiveCheckBox().containsKey(13)) {
                    sb.append(String.valueOf(tagInfo.getActiveCheckBox().get(13)));
                }
                holder.ant13.setText(sb.toString());
            } else {
                holder.ant13.setVisibility(View.GONE);
            }
            if (showAnt14) {
                holder.ant14.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if (tagInfo.getActiveCheckBox().containsKey(14)) {
                    sb.append(String.valueOf(tagInfo.getActiveCheckBox().get(14)));
                }
                holder.ant14.setText(sb.toString());
            } else {
                holder.ant14.setVisibility(View.GONE);
            }
            if (showAnt15) {
                holder.ant15.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if (tagInfo.getActiveCheckBox().containsKey(15)) {
                    sb.append(String.valueOf(tagInfo.getActiveCheckBox().get(15)));
                }
                holder.ant15.setText(sb.toString());
            } else {
                holder.ant15.setVisibility(View.GONE);
            }
            if (showAnt16) {
                holder.ant16.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if (tagInfo.getActiveCheckBox().containsKey(16)) {
                    sb.append(String.valueOf(tagInfo.getActiveCheckBox().get(16)));
                }
                holder.ant16.setText(sb.toString());
            } else {
                holder.ant16.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Decodes an NMV2D reading. It returns "#" when either memory string is null or empty.
     * Otherwise both strings need at least 4 characters, since shorter input throws
     * StringIndexOutOfBoundsException, and the parsed parts must be hex, since other text throws
     * NumberFormatException.
     */
    public String computedNmv2d(String userMemory, String reservedmMemory) {
        if (StringUtils.isNullOfEmpty(userMemory) || StringUtils.isNullOfEmpty(reservedmMemory)) {
            return "#";
        }
        // The first byte of user memory sets the sign of the adjustment and the second byte gives
        // its size. Any '1' among the first two characters makes it negative, so "0010" gives +16
        // and "1010" gives -16.
        String calStr = userMemory.substring(0, 2);
        String valueStr = userMemory.substring(2, 4);
        int adjustValue = 0;
        if (calStr.contains("1")) {
            adjustValue = -1 * Integer.parseInt(valueStr, 16);
        } else {
            adjustValue = Integer.parseInt(valueStr, 16);
        }
        // Reads three hex digits starting at the second character of reserved memory, skipping the
        // first. The double divisor makes this floating-point division. Trace: user "0010",
        // reserved "01F4" gives 0x1F4 = 500, then (500 + 16 - 500) / 5.4817 + 24.9 = 27.8188...,
        // shown as "27.82℃". String.format uses the default locale here, so the separator may be a
        // comma.
        double temperature = (Integer.parseInt(reservedmMemory.substring(1, 4), 16) + adjustValue - 500) / 5.4817 + 24.9;
        return String.format("%.2f", temperature) + "℃";
    }

    /**
     * Decodes iLian temperature from the first two bytes of user memory. Null, empty or fewer
     * than 4 chars gives "#"; non-hex input throws.
     */
    public static String computedILian(String userMemory) {
        if (StringUtils.isNullOfEmpty(userMemory) || userMemory.length() < 4) {
            return "#";
        }
        // The first byte, minus 45, is the integer part of the result, so 0x46 (70) gives 25 and
        // 0x00 gives -45.
        int a = Integer.parseInt(userMemory.substring(0, 2), 16);
        // The second byte is scaled onto 0 to 100 and then cut to whole hundredths, so 0xFF adds
        // exactly 1.00 and "46FF" shows "26.00℃". Unlike computedNmv2d, this method formats with
        // Locale.ROOT, so the decimal mark is always a point. Being static, it can be called
        // without an adapter.
        double b = (Integer.parseInt(userMemory.substring(2, 4), 16) / 255.0 * 100);
        // The fraction is zero-padded. "4680" shows as "25.50℃", and "4605" (1.96 truncated to
        // 1) shows as "25.01℃".
        return String.format(Locale.ROOT, "%.2f", a - 45 + (int) b / 100.0) + "℃";
    }

    // 返回条数
    @Override
    public int getItemCount() {
        // Counts null entries too; each one still gets a row, which onBindViewHolder leaves
        // unfilled.
        return mTagList.size();
    }

    // 每个位置使用独立的视图类型
    @Override
    public int getItemViewType(int position) {
        // Because every position is its own view type, RecyclerView hands a recycled holder back
        // only to the position it came from. Each position seen for the first time inflates its
        // own view, so a holder never carries over state from a different position.
        return position;
    }

    /**
     * One formatter shared by all binds. getNumberInstance picks up the default locale when this
     * field is created, so a later change of that locale does not affect this formatter.
     */
    private final NumberFormat nf = NumberFormat.getNumberInstance();

    public boolean isShowChipType() {
        return showChipType;
    }

    /**
     * Like every switch setter, this only changes what the next bind does; rows already shown keep
     * their state until they are bound again.
     */
    public void setShowChipType(boolean showChipType) {
        this.showChipType = showChipType;
    }

    public boolean isShowTid() {
        return showTid;
    }

    public void setShowTid(boolean showTid) {
        this.showTid = showTid;
    }

    public boolean isShowUserData() {
        return showUserData;
    }

    public void setShowUserData(boolean showUserData) {
        this.showUserData = showUserData;
    }

    public boolean isShowReserved() {
        return showReserved;
    }

    public void setShowReserved(boolean showReserved) {
        this.showReserved = showReserved;
    }

    public boolean isShowEpcBank() {
        return showEpcBank;
    }

    public void setShowEpcBank(boolean showEpcBank) {
        this.showEpcBank = showEpcBank;
    }

    public boolean isShowRssi() {
        return showRssi;
    }

    public void setShowRssi(boolean showRssi) {
        this.showRssi = showRssi;
    }

    public boolean isShowFrequencyPoint() {
        return showFrequencyPoint;
    }

    public void setShowFrequencyPoint(boolean showFrequencyPoint) {
        this.showFrequencyPoint = showFrequencyPoint;
    }

    public boolean isShowTemperature() {
        return showTemperature;
    }

    public void setShowTemperature(boolean showTemperature) {
        this.showTemperature = showTemperature;
    }

    public String getTemperatureType() {
        return temperatureType;
    }

    /**
     * Takes effect at the next bind. The value is compared exactly against "Magnus-S3", "Ltu31",
     * "NMV2D", "iLian", "AST010" and "SCR409".
     */
    public void setTemperatureType(String temperatureType) {
        this.temperatureType = temperatureType;
    }

    public boolean isShowChallenge() {
        return showChallenge;
    }

    public void setShowChallenge(boolean showChallenge) {
        this.showChallenge = showChallenge;
    }

    public boolean isShowTag_response() {
        return showTag_response;
    }

    public void setShowTag_response(boolean showTag_response) {
        this.showTag_response = showTag_response;
    }

    public boolean isShowAnt1() {
        return showAnt1;
    }

    /**
     * Controls ant1, which shows the tag's entry under key 1; setShowAnt2 through setShowAnt16
     * work the same way for their own keys.
     */
    public void setShowAnt1(boolean showAnt1) {
        this.showAnt1 = showAnt1;
    }

    public boolean isShowAnt2() {
        return showAnt2;
    }

    public void setShowAnt2(boolean showAnt2) {
        this.showAnt2 = showAnt2;
    }

    public boolean isShowAnt3() {
        return showAnt3;
    }

    public void setShowAnt3(boolean showAnt3) {
        this.showAnt3 = showAnt3;
    }

    public boolean isShowAnt4() {
        return showAnt4;
    }

    public void setShowAnt4(boolean showAnt4) {
        this.showAnt4 = showAnt4;
    }

    public boolean isShowAnt5() {
        return showAnt5;
    }

    public void setShowAnt5(boolean showAnt5) {
        this.showAnt5 = showAnt5;
    }

    public boolean isShowAnt6() {
        return showAnt6;
    }

    public void setShowAnt6(boolean showAnt6) {
        this.showAnt6 = showAnt6;
    }

    public boolean isShowAnt7() {
        return showAnt7;
    }

    public void setShowAnt7(boolean showAnt7) {
        this.showAnt7 = showAnt7;
    }

    public boolean isShowAnt8() {
        return showAnt8;
    }

    public void setShowAnt8(boolean showAnt8) {
        this.showAnt8 = showAnt8;
    }

    public boolean isShowAnt9() {
        return showAnt9;
    }

    public void setShowAnt9(boolean showAnt9) {
        this.showAnt9 = showAnt9;
    }

    public boolean isShowAnt10() {
        return showAnt10;
    }

    public void setShowAnt10(boolean showAnt10) {
        this.showAnt10 = showAnt10;
    }

    public boolean isShowAnt11() {
        return showAnt11;
    }

    public void setShowAnt11(boolean showAnt11) {
        this.showAnt11 = showAnt11;
    }

    public boolean isShowAnt12() {
        return showAnt12;
    }

    public void setShowAnt12(boolean showAnt12) {
        this.showAnt12 = showAnt12;
    }

    public boolean isShowAnt13() {
        return showAnt13;
    }

    public void setShowAnt13(boolean showAnt13) {
        this.showAnt13 = showAnt13;
    }

    public boolean isShowAnt14() {
        return showAnt14;
    }

    public void setShowAnt14(boolean showAnt14) {
        this.showAnt14 = showAnt14;
    }

    public boolean isShowAnt15() {
        return showAnt15;
    }

    public void setShowAnt15(boolean showAnt15) {
        this.showAnt15 = showAnt15;
    }

    public boolean isShowAnt16() {
        return showAnt16;
    }

    public void setShowAnt16(boolean showAnt16) {
        this.showAnt16 = showAnt16;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * the map.
     */
    public LinkedHashMap<String, TextView> getTitleMap() {
        return titleMap;
    }

    /**
     * Stores the caller's map as is; getTitleMap returns this same instance.
     */
    public void setTitleMap(LinkedHashMap<String, TextView> titleMap) {
        this.titleMap = titleMap;
    }
}
