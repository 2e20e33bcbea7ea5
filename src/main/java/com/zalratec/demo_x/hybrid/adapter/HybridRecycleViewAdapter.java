/*
 * Shows a list of TagInfo records in a RecyclerView, one hybrid_recycle_item row per record. The
 * caller passes in the list and turns optional columns on or off through the boolean setters.
 * RecyclerView then calls getItemCount, onCreateViewHolder and onBindViewHolder. Binding copies
 * the record's fields into the DataViewHolder text views and shows or hides the optional columns
 * from the flags as they are at that moment, so a flag change reaches rows only when they are
 * bound again. Two helper methods turn hex strings from a tag into temperature text ending in "℃".
 */
package com.zalratec.demo_x.hybrid.adapter;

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

public class HybridRecycleViewAdapter extends RecyclerView.Adapter<HybridRecycleViewAdapter.DataViewHolder> {
    /**
     * Uses the default locale, and the constructor caps it at two fraction digits.
     */
    private final NumberFormat nf = NumberFormat.getNumberInstance();
    /**
     * The caller's list, held by reference rather than copied, so changes the caller makes show up
     * once the adapter is notified; it must not be null, because getItemCount reads its size.
     */
    private List<TagInfo> mTagList;
    private Context context;
    /**
     * Kept for callers through getTitleMap and setTitleMap; as a LinkedHashMap it iterates in
     * insertion order.
     */
    private LinkedHashMap<String, TextView> titleMap;
    private int dpi;

    /**
     * Column visibility flags, all false by default. onBindViewHolder reads showEpcBank, showRssi,
     * showFrequencyPoint and the sixteen antenna flags; setting one does not refresh rows that are
     * already bound.
     */
    private boolean showChipType;
    private boolean showTid;
    private boolean showUserData;
    private boolean showReserved;
    private boolean showEpcBank;
    private boolean showRssi;
    private boolean showFrequencyPoint;
    private boolean showTemperature;
    /**
     * setTemperatureType replaces this default with any string, including null, and nothing here
     * checks the value.
     */
    private String temperatureType = "Ltu31";
    private boolean showChallenge;
    private boolean showTag_response;

    /**
     * One flag per antenna column; showAntN decides whether column N is shown and filled from key
     * N of the record's getActiveCheckBox map.
     */
    private boolean showAnt1, showAnt2, showAnt3, showAnt4, showAnt5, showAnt6, showAnt7, showAnt8,
            showAnt9, showAnt10, showAnt11, showAnt12, showAnt13, showAnt14, showAnt15, showAnt16;


    public HybridRecycleViewAdapter(List<TagInfo> mTagList, Context context, int dpi) {
        this.context = context;
        this.dpi = dpi;
        this.mTagList = mTagList;
        // Set here so that every number nf formats has at most two decimals.
        nf.setMaximumFractionDigits(2);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. RecyclerView reuses a holder
        // only for the same view type, so a row never receives a holder that was bound for a
        // different position.
        return position;
    }

    public boolean isShowChipType() {
        return showChipType;
    }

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

    public LinkedHashMap<String, TextView> getTitleMap() {
        return titleMap;
    }

    public void setTitleMap(LinkedHashMap<String, TextView> titleMap) {
        this.titleMap = titleMap;
    }

    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        // Must match mTagList, since onBindViewHolder indexes the same list with positions below
        // this count.
        return mTagList.size();
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout. The parent is passed for layout
        // params, and attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hybrid_recycle_item, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        // A null entry is allowed in the list: the check below then leaves the holder's views
        // exactly as they were.
        final TagInfo epcData = mTagList.get(position);
        if (epcData != null) {
            // These seven fields are always written and their visibility is never changed here, so
            // they follow whatever the layout sets.
            holder.index.setText(String.valueOf(epcData.getIndex()));
            holder.type.setText(epcData.getType());
            holder.epc.setText(epcData.getEpc());
            holder.totalCount.setText(String.valueOf(epcData.getCount()));
            holder.tid.setText(epcData.getTid());
            holder.userData.setText(epcData.getUserData());
            holder.reserved.setText(epcData.getReservedData());
            // Each optional column needs both branches: a holder may have been hidden or shown by
            // an earlier bind, and setting only one state would keep the stale one.
            if (showEpcBank) {
                holder.epcBank.setVisibility(View.VISIBLE);
                holder.epcBank.setText(epcData.getEpcData());
            } else {
                holder.epcBank.setVisibility(View.GONE);
            }
            if (showRssi) {
                holder.rssi.setVisibility(View.VISIBLE);
                holder.rssi.setText(epcData.getRssi());
            } else {
                holder.rssi.setVisibility(View.GONE);
            }
            if (showFrequencyPoint) {
                holder.frequencyPoint.setVisibility(View.VISIBLE);
                holder.frequencyPoint.setText(epcData.getFrequencyPoint());
            } else {
                holder.frequencyPoint.setVisibility(View.GONE);
            }

            // Each antenna column follows the same pattern. When its flag is on, the text is
            // String.valueOf of the map value under the antenna number, or "" when that key is
            // absent. For example, if the map holds {3=7}, ant3 shows "7" and ant1 shows an empty
            // string.
            if (showAnt1) {
                holder.ant1.setVisibility(View.VISIBLE);
                String ant1 = "";
                if (epcData.getActiveCheckBox().containsKey(1)) {
                    ant1 += String.valueOf(epcData.getActiveCheckBox().get(1));
                }
                holder.ant1.setText(ant1);
            } else {
                holder.ant1.setVisibility(View.GONE);
            }
            if (showAnt2) {
                holder.ant2.setVisibility(View.VISIBLE);
                String ant2 = "";
                if (epcData.getActiveCheckBox().containsKey(2)) {
                    ant2 += String.valueOf(epcData.getActiveCheckBox().get(2));
                }
                holder.ant2.setText(ant2);
            } else {
                holder.ant2.setVisibility(View.GONE);
            }
            if (showAnt3) {
                holder.ant3.setVisibility(View.VISIBLE);
                String ant3 = "";
                if (epcData.getActiveCheckBox().containsKey(3)) {
                    ant3 += String.valueOf(epcData.getActiveCheckBox().get(3));
                }
                holder.ant3.setText(ant3);
            } else {
                holder.ant3.setVisibility(View.GONE);
            }
            if (showAnt4) {
                holder.ant4.setVisibility(View.VISIBLE);
                String ant4 = "";
                if (epcData.getActiveCheckBox().containsKey(4)) {
                    ant4 += String.valueOf(epcData.getActiveCheckBox().get(4));
                }
                holder.ant4.setText(ant4);
            } else {
                holder.ant4.setVisibility(View.GONE);
            }
            if (showAnt5) {
                holder.ant5.setVisibility(View.VISIBLE);
                String ant5 = "";
                if (epcData.getActiveCheckBox().containsKey(5)) {
                    ant5 += String.valueOf(epcData.getActiveCheckBox().get(5));
                }
                holder.ant5.setText(ant5);
            } else {
                holder.ant5.setVisibility(View.GONE);
            }
            if (showAnt6) {
                holder.ant6.setVisibility(View.VISIBLE);
                String ant6 = "";
                if (epcData.getActiveCheckBox().containsKey(6)) {
                    ant6 += String.valueOf(epcData.getActiveCheckBox().get(6));
                }
                holder.ant6.setText(ant6);
            } else {
                holder.ant6.setVisibility(View.GONE);
            }
            if (showAnt7) {
                holder.ant7.setVisibility(View.VISIBLE);
                String ant7 = "";
                if (epcData.getActiveCheckBox().containsKey(7)) {
                    ant7 += String.valueOf(epcData.getActiveCheckBox().get(7));
                }
                holder.ant7.setText(ant7);
            } else {
                holder.ant7.setVisibility(View.GONE);
            }
            if (showAnt8) {
                holder.ant8.setVisibility(View.VISIBLE);
                String ant8 = "";
                if (epcData.getActiveCheckBox().containsKey(8)) {
                    ant8 += String.valueOf(epcData.getActiveCheckBox().get(8));
                }
                holder.ant8.setText(ant8);
            } else {
                holder.ant8.setVisibility(View.GONE);
            }
            if (showAnt9) {
                holder.ant9.setVisibility(View.VISIBLE);
                String ant9 = "";
                if (epcData.getActiveCheckBox().containsKey(9)) {
                    ant9 += String.valueOf(epcData.getActiveCheckBox().get(9));
                }
                holder.ant9.setText(ant9);
            } else {
                holder.ant9.setVisibility(View.GONE);
            }
            if (showAnt10) {
                holder.ant10.setVisibility(View.VISIBLE);
                String ant10 = "";
                if (epcData.getActiveCheckBox().containsKey(10)) {
                    ant10 += String.valueOf(epcData.getActiveCheckBox().get(10));
                }
                holder.ant10.setText(ant10);
            } else {
                holder.ant10.setVisibility(View.GONE);
            }
            if (showAnt11) {
                holder.ant11.setVisibility(View.VISIBLE);
                String ant11 = "";
                if (epcData.getActiveCheckBox().containsKey(11)) {
                    ant11 += String.valueOf(epcData.getActiveCheckBox().get(11));
                }
                holder.ant11.setText(ant11);
            } else {
                holder.ant11.setVisibility(View.GONE);
            }
            if (showAnt12) {
                holder.ant12.setVisibility(View.VISIBLE);
                String ant12 = "";
                if (epcData.getActiveCheckBox().containsKey(12)) {
                    ant12 += String.valueOf(epcData.getActiveCheckBox().get(12));
                }
                holder.ant12.setText(ant12);
            } else {
                holder.ant12.setVisibility(View.GONE);
            }
            if (showAnt13) {
                holder.ant13.setVisibility(View.VISIBLE);
                String ant13 = "";
                if (epcData.getActiveCheckBox().containsKey(13)) {
                    ant13 += String.valueOf(epcData.getActiveCheckBox().get(13));
                }
                holder.ant13.setText(ant13);
            } else {
                holder.ant13.setVisibility(View.GONE);
            }
            if (showAnt14) {
                holder.ant14.setVisibility(View.VISIBLE);
                String ant14 = "";
                if (epcData.getActiveCheckBox().containsKey(14)) {
                    ant14 += String.valueOf(epcData.getActiveCheckBox().get(14));
                }
                holder.ant14.setText(ant14);
            } else {
                holder.ant14.setVisibility(View.GONE);
            }
            if (showAnt15) {
                holder.ant15.setVisibility(View.VISIBLE);
                String ant15 = "";
                if (epcData.getActiveCheckBox().containsKey(15)) {
                    ant15 += String.valueOf(epcData.getActiveCheckBox().get(15));
                }
                holder.ant15.setText(ant15);
            } else {
                holder.ant15.setVisibility(View.GONE);
            }
            if (showAnt16) {
                holder.ant16.setVisibility(View.VISIBLE);
                String ant16 = "";
                if (epcData.getActiveCheckBox().containsKey(16)) {
                    ant16 += String.valueOf(epcData.getActiveCheckBox().get(16));
                }
                holder.ant16.setText(ant16);
            } else {
                holder.ant16.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 私有数据温度算法1
     */
    public String computedNmv2d(String temperatureHex, String humidityHex) {
        // Returns "#" when StringUtils.isNullOfEmpty flags either input. Otherwise both strings
        // need at least four characters, or substring throws, and those characters must be hex, or
        // parseInt throws NumberFormatException.
        if (StringUtils.isNullOfEmpty(temperatureHex)
                || StringUtils.isNullOfEmpty(humidityHex)) {
            return "#";
        }
        // The first two characters act only as a sign marker; their value is never added into the
        // result.
        String beginStr = temperatureHex.substring(0, 2);
        String endStr = temperatureHex.substring(2, 4);
        int retMul = 0;
        int retAdd;
        // Any '1' in the first two characters negates the next byte, so "01", "10", "11" and "1F"
        // all mark a negative value, while "00" or "FF" keep it positive.
        if (beginStr.contains("1")) {
            retMul += 0 - Integer.parseInt(endStr, 16);
        } else {
            retMul += Integer.parseInt(endStr, 16);
        }
        // Skips the first character and reads the next three as one hex number, so "01F4" gives
        // 0x1F4 = 500 and "F1F4" gives the same 500.
        String h = humidityHex.substring(1, 4);
        int humidity = Integer.parseInt(h, 16);
        retAdd = 500;
        // Worked example: with temperatureHex "0010" and humidityHex "01F4", this is 16 + 500 -
        // 500 = 16. That gives 16 / 5.4817 ≈ 2.9188, plus 24.9 gives "27.82℃". With "0110" the 16
        // is negated, giving "21.98℃".
        int ret = retMul + humidity - retAdd;
        // ret is an int, but dividing by a double literal makes this floating-point division, so
        // no truncation happens here.
        double temperature = ret / 5.4817;
        temperature = 24.9 + temperature;
        // Unlike computedILian, this uses the default locale, so the decimal separator may be a
        // comma on some devices.
        return String.format("%.2f", temperature) + "℃";
    }

    /**
     * 温度算法2
     */
    public static String computedILian(String data_str) {
        // There is no null or length check: data_str needs at least four hex characters, or
        // substring or parseInt throws. Characters after the fourth are ignored. The whole part
        // spans -45 to 210, and the fraction is cut to hundredths between 0.00 and 1.00, so "46FF"
        // gives "26.00℃".
        String data_str_h = data_str.substring(0, 2);// 获取整数部分
        String data_str_f = data_str.substring(2, 4);// 获取小数部分
        int zs = Integer.parseInt(data_str_h, 16);// 将16进制转为10进制
        double xss = Integer.parseInt(data_str_f, 16);// 将16进制转为10进制
        // Worked example: "4680" gives 0x46 = 70, 70 - 45 = 25, and 0x80 = 128, 128 / 255 * 100 =
        // 50.19 truncated to 50, so "25.50℃". The fraction is added to the whole part, so
        // "4605" gives "25.01℃" and "2A80" gives "-2.50℃".
        return String.format(Locale.ROOT, "%.2f", zs - 45 + (int) (xss / 255 * 100) / 100.0) + "℃";
    }

    /**
     * The constructor looks up and caches each row's TextViews once, so binding does not search
     * the view tree again.
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {
        /**
         * challenge, tag_response, chipType and temperature are not assigned in the constructor,
         * so they hold null.
         */
        TextView challenge, tag_response;

        TextView index, type, epc, totalCount;

        TextView chipType, tid;

        TextView userData, reserved, epcBank, temperature, rssi, frequencyPoint;

        TextView ant1, ant2, ant3, ant4, ant5, ant6, ant7, ant8, ant9, ant10, ant11,
                ant12, ant13, ant14, ant15, ant16;

        public DataViewHolder(View itemView) {
            super(itemView);

            // Each cast assumes the id exists in hybrid_recycle_item as a TextView. If an id is
            // missing the field is null, and the first bind that touches it throws a
            // NullPointerException.
            index = (TextView) itemView.findViewById(R.id.new_item_index);
            type = (TextView) itemView.findViewById(R.id.new_item_type);
            epc = (TextView) itemView.findViewById(R.id.new_item_epc);
            tid = (TextView) itemView.findViewById(R.id.new_item_tid);
            rssi = (TextView) itemView.findViewById(R.id.new_item_rssi);
            totalCount = (TextView) itemView.findViewById(R.id.new_item_totalCount);
            userData = (TextView) itemView.findViewById(R.id.new_item_userData);
            reserved = (TextView) itemView.findViewById(R.id.new_item_reserved);
            epcBank = (TextView) itemView.findViewById(R.id.new_item_epcBank_data);
            frequencyPoint = (TextView) itemView.findViewById(R.id.new_item_frequencyPoint);

            // The sixteen antenna views pair with showAnt1 to showAnt16 and with map keys 1 to 16
            // in onBindViewHolder.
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
}
