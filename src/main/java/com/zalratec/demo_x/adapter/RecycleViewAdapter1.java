/*
 * Shows a scrollable table of TagInfo rows in which index, type and EPC always come from the row
 * layout, while every other column is a TextView created at run time and appended to the row's
 * LinearLayout. Which optional columns appear is read from MMkvUtils flags named "show" plus the
 * column name, both when a row is created and when the no-argument addColumn runs. Columns are
 * reached by reflection: a column name such as "Rssi" selects the holder's setRssi, getRssi and
 * getRssiWidth, so names must match those accessors exactly. Created views are cached per row in
 * columnMap so removeColumn and addColumn can detach and reattach them. A tapped row is remembered
 * in thisPosition and drawn highlighted on the next bind. setTitleMap must be called before the
 * first row is created.
 */
package com.zalratec.demo_x.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.demo_x.R;
import com.zalratec.demo_x.entity.TagInfo;
import com.zalratec.demo_x.util.MMkvUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class RecycleViewAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TagInfo> mTagList;
    /**
     * Screen density in dots per inch; createTextView divides by 160 to turn the holders' dp
     * widths into pixels.
     */
    private int dpi;

    /**
     * Adapter position of the last tapped row, or null when no row is selected; onBindViewHolder
     * paints only that row sky blue.
     */
    private Integer thisPosition = null;
    public Integer getThisPosition() {
        return thisPosition;
    }
    public void setThisPosition(Integer thisPosition) {
        this.thisPosition = thisPosition;
    }

    /**
     * Formats the scaled ltu31 value; the constructor caps it at two fraction digits, and it uses
     * the default locale's grouping and decimal separators.
     */
    private final NumberFormat nf = NumberFormat.getNumberInstance();
    /**
     * Every holder made by onCreateViewHolder is appended here, so addColumn and removeColumn can
     * change the columns of rows already built.
     */
    public List<DataViewHolder> dataViewHolderList = new ArrayList<>();
    /**
     * Cache of created column views keyed by column name followed by the holder's uuid, for
     * example "Rssi" plus that uuid, so each row keeps one view per column across remove and add.
     */
    public Map<String, TextView> columnMap = new HashMap<>();

    /**
     * Column names to build for each new row, in insertion order; only the keys are read in this
     * class, and they must be accessor suffixes such as "TID" or "Ant3".
     */
    private LinkedHashMap<String, TextView> titleMap;

    public LinkedHashMap<String, TextView> getTitleMap() {
        return titleMap;
    }

    public void setTitleMap(LinkedHashMap<String, TextView> titleMap) {
        this.titleMap = titleMap;
    }

    /**
     * The list is kept by reference, so getItemCount and onBindViewHolder see later changes to it
     * once the adapter is notified.
     */
    public RecycleViewAdapter1(List<TagInfo> mTagList, Context context, int dpi) {
        this.context = context;
        this.dpi = dpi;
        this.mTagList = mTagList;
        nf.setMaximumFractionDigits(2);
    }

    /**
     * Shows one column on every existing row. A row with no cached view gets a new one from
     * createTextView, which already appends it and sets the field. A row with a cached view has it
     * reattached at the end of the row, which expects that view to have been detached by
     * removeColumn first, since a view can have only one parent. Any reflection failure, such as a
     * name with no matching setter, is rethrown as a RuntimeException.
     */
    public void addColumn(String columnName) {
        for (DataViewHolder dataViewHolder : dataViewHolderList) {
            Class<? extends DataViewHolder> aClass = dataViewHolder.getClass();
            try {
                // Resolved before the cache lookup, so an unknown column name fails on the first
                // holder before any view is created.
                Method setMethod = aClass.getMethod("set" + columnName, TextView.class);

                TextView textView = columnMap.get(columnName + dataViewHolder.getUuid());
                if (textView == null) {
                    TextView newTextView = createTextView(context, dataViewHolder, columnName);
                    setMethod.invoke(dataViewHolder, newTextView);
                    columnMap.put(columnName + dataViewHolder.getUuid(), newTextView);
                } else {
                    setMethod.invoke(dataViewHolder, textView);
                    dataViewHolder.viewGroup.addView(textView);
                }

            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Restores columns from stored preferences. Each TextView field of the holder becomes an
     * accessor suffix by upper-casing its first letter, so "rssi" becomes "Rssi" and "ant12"
     * becomes "Ant12". A column is added only when its "show" flag is true and the row does not
     * already show it, meaning its getter returns null. Adding then follows the same cached-or-new
     * path as addColumn(String).
     */
    public void addColumn() {
        for (DataViewHolder dataViewHolder : dataViewHolderList) {
            Class<? extends DataViewHolder> aClass = dataViewHolder.getClass();
            try {
                for (Field field : aClass.getDeclaredFields()) {
                    if (field.getType() == TextView.class) {
                        String name = field.getName();
                        String toUpperCase = name.substring(0, 1).toUpperCase();
                        String s = toUpperCase + name.substring(1);
                        boolean b = MMkvUtils.decodeBool("show" + s, false);
                        if (b) {
                            Method method = aClass.getMethod("get" + s);
                            Object invoke = method.invoke(dataViewHolder);
                            if (invoke == null) {

                                Method setMethod = aClass.getMethod("set" + s, TextView.class);

                                TextView textView = columnMap.get(s + dataViewHolder.getUuid());
                                if (textView == null) {
                                    TextView newTextView = createTextView(context, dataViewHolder, s);
                                    setMethod.invoke(dataViewHolder, newTextView);
                                    columnMap.put(s + dataViewHolder.getUuid(), newTextView);
                                } else {
                                    setMethod.invoke(dataViewHolder, textView);
                                    dataViewHolder.viewGroup.addView(textView);
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Hides one column on every row: the view returned by the getter is detached from the row and
     * the field is cleared, which makes onBindViewHolder skip that column. The view stays in
     * columnMap, so a later addColumn reattaches the same instance.
     */
    public void removeColumn(String columnName) {
        for (DataViewHolder dataViewHolder : dataViewHolderList) {
            Class<? extends DataViewHolder> aClass = dataViewHolder.getClass();
            try {
                Method getMethod = aClass.getMethod("get" + columnName);
                Object invoke = getMethod.invoke(dataViewHolder);
                TextView textView = (TextView) invoke;

                dataViewHolder.viewGroup.removeView(textView);

                Method setMethod = aClass.getMethod("set" + columnName, TextView.class);
                // The (Object) cast passes null as the single setter argument; an uncast null
                // would be taken as an empty varargs array and the call would not match the
                // one-parameter setter.
                setMethod.invoke(dataViewHolder, (Object) null);

            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 根据手机的分辨率从 sp（scale-independent pixels(与尺寸无关的像素）) 的单位 转成为 px(像素)
     *
     * @param context 上下文
     * @param spValue 需要转换的sp值
     * @return 转换后的px值
     */
    public int sp2px(Context context, int spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values: 14 sp at a
        // scaledDensity of 2.75 gives 38.5 + 0.5 = 39.
        return (int) (spValue * fontScale + 0.5f);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item, parent, false);
        DataViewHolder dataViewHolder = new DataViewHolder(view);
        // Tapping a row stores its adapter position and rebinds every row, so the old highlight is
        // cleared and the new one drawn; if the holder has no position at that moment,
        // RecyclerView.NO_POSITION (-1) is stored and no row matches.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setThisPosition(dataViewHolder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });
        // titleMap is dereferenced here, so setTitleMap must have been called before the
        // RecyclerView asks for its first row.
        Log.e("key", titleMap.keySet().toString());

        Set<Map.Entry<String, TextView>> entries = titleMap.entrySet();
        // Optional columns are created in titleMap order and appended after the layout's fixed
        // views; createTextView also sets the holder field, so no setter call is needed here.
        for (Map.Entry<String, TextView> entry : entries) {
            boolean show = MMkvUtils.decodeBool("show" + entry.getKey(), false);
            if (show) {
                if (!columnMap.containsKey(entry.getKey() + dataViewHolder.getUuid())) {
                    TextView newTextView = createTextView(parent.getContext(), dataViewHolder, entry.getKey());
                    columnMap.put(entry.getKey() + dataViewHolder.getUuid(), newTextView);
                }
            }
        }

        dataViewHolderList.add(dataViewHolder);
        return dataViewHolder;
    }

    /**
     * Builds one column view. It is added to the row before sizing because a view has no
     * LayoutParams until a parent gives it some, and getLayoutParams().width needs them. The width
     * comes from get<Name>Width in dp and is scaled as width * dpi / 160 with integer division,
     * e.g. Rssi 80 at 320 dpi gives 160 px and at 213 dpi gives 17040 / 160 = 106 px. The text
     * size is read as pixels and applied with COMPLEX_UNIT_PX so it is not scaled a second time.
     */
    private TextView createTextView(Context context, DataViewHolder dataViewHolder, String columnName) {
        TextView textView = new TextView(context);
        dataViewHolder.viewGroup.addView(textView);
        Class<? extends DataViewHolder> aClass = dataViewHolder.getClass();
        try {
            Method set = aClass.getMethod("set" + columnName, TextView.class);
            set.invoke(dataViewHolder, textView);

            Method get = aClass.getMethod("get" + columnName + "Width");

            int invoke = (int) get.invoke(dataViewHolder);
            invoke = ( invoke * dpi ) / 160;

            textView.setGravity(Gravity.CENTER);

            textView.getLayoutParams().width = invoke;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_20));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        return textView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // index, type and epc always exist from the layout; each optional column is written only
        // when its view exists, meaning that column is currently shown.
        final TagInfo tagInfo = mTagList.get(position);
        if (tagInfo != null) {
            DataViewHolder mHolder = (DataViewHolder) holder;
            mHolder.index.setText(String.valueOf(tagInfo.getIndex()));
            mHolder.type.setText(tagInfo.getType());
            mHolder.epc.setText(tagInfo.getEpc());

            if (mHolder.TID != null) {
                mHolder.TID.setText(tagInfo.getTid());
            }
            if (mHolder.rssi != null) {
                mHolder.rssi.setText(tagInfo.getRssi());
            }
            if (mHolder.totalCount != null) {
                mHolder.totalCount.setText(String.valueOf(tagInfo.getCount()));
            }
            if (mHolder.userData != null) {
                mHolder.userData.setText(tagInfo.getUserData());
            }
            if (mHolder.reserved != null) {
                mHolder.reserved.setText(tagInfo.getReservedData());
            }
            if (mHolder.challenge != null) {
                mHolder.challenge.setText(tagInfo.getChallenge());
            }
            if (mHolder.tag_response != null) {
                mHolder.tag_response.setText(tagInfo.getTag_response());
            }
            if (mHolder.getChipType() != null) {
                mHolder.chipType.setText(tagInfo.getChipType());
            }
            if (mHolder.getFrequencyPoint() != null) {
                mHolder.frequencyPoint.setText(tagInfo.getFrequencyPoint());
            }


            // Antenna counts keyed by antenna number; the map is read only when at least one
            // antenna column is shown, and must then be non-null.
            Map<Integer, Integer> activeCheckBox = tagInfo.getActiveCheckBox();

            Class<? extends DataViewHolder> aClass = mHolder.getClass();

            // Antenna columns are found by field name: "ant12" yields 12, which selects getAnt12
            // and key 12 in activeCheckBox. An antenna without an entry is set to an empty string
            // so a value from an earlier bind does not remain.
            for (Field field : aClass.getDeclaredFields()) {
                if (field.getType() == TextView.class) {
                    String name = field.getName();
                    if (name.startsWith("ant")) {
                        try {
                            int i = Integer.parseInt(name.substring(3));

                            Method antMethod = aClass.getMethod("getAnt" + i);
                            Object o = antMethod.invoke(mHolder);
                            if (o != null) {
                                TextView textView = (TextView) antMethod.invoke(mHolder);
                                if (activeCheckBox.containsKey(i)) {
                                    textView.setText("" + activeCheckBox.get(i));
                                } else {
                                    textView.setText("");
                                }
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }

            // A null moisture value clears the cell instead of keeping the previous text.
            if (mHolder.moisture != null) {
                if (tagInfo.getMoisture() != null){
                    mHolder.moisture.setText(tagInfo.getMoisture());
                }else {
                    mHolder.moisture.setText("");
                }
            }

            if (mHolder.ltu27 != null) {
                // Zero and null are both shown as a blank cell.
                if (tagInfo.getLtu27() != null && tagInfo.getLtu27() != 0){
                    mHolder.ltu27.setText(tagInfo.getLtu27() + "");
                }else {
                    mHolder.ltu27.setText("");
                }
            }

            if (mHolder.ltu31 != null) {
                // ltu31 is stored in hundredths: 2537 is shown as 25.37° and 2500 as 25°, because
                // trailing zero fractions are dropped.
                if (tagInfo.getLtu31() != null && tagInfo.getLtu31() != 0){
                    mHolder.ltu31.setText(nf.format(tagInfo.getLtu31() * 0.01) + "°");
                }else {
                    mHolder.ltu31.setText("");
                }
            }

            if (mHolder.epcData != null) {
                if (tagInfo.getEpcData() != null) {
                    mHolder.epcData.setText(tagInfo.getEpcData());
                } else {
                    mHolder.epcData.setText("");
                }
            }

            // thisPosition is unboxed only after the null check; the selected row gets RGB
            // 135,206,235 and every other row is reset to white, which clears colors left from
            // earlier binds.
            if (getThisPosition() != null && position == getThisPosition()) {
                mHolder.itemView.setBackgroundColor(Color.rgb(135, 206, 235));
            } else {
                mHolder.itemView.setBackgroundColor(Color.WHITE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return mTagList.size();
    }


    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position and calls onCreateViewHolder for every other position it shows; each created holder
     * is then added to dataViewHolderList.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Row holder whose optional columns start as null and are filled by the adapter through
     * reflection. Each column needs get<Name>, set<Name> and get<Name>Width spelled alike, because
     * the adapter builds these method names from strings; widths are in dp and are scaled by
     * createTextView.
     */
    static class DataViewHolder extends RecyclerView.ViewHolder {

        LinearLayout viewGroup;

        TextView index, type, epc, TID, rssi, totalCount, userData;
        TextView challenge, tag_response, chipType, frequencyPoint;
        /**
         * onBindViewHolder parses these names: the digits after "ant" must match an existing
         * getAntN accessor.
         */
        TextView ant1, ant2, ant3, ant4, ant5, ant6, ant7, ant8, ant9, ant10, ant11, ant12, ant13, ant14, ant15, ant16,
                ant17, ant18, ant19, ant20, ant21, ant22, ant23, ant24, ant25, ant26, ant27, ant28, ant29, ant30, ant31, ant32;

        TextView reserved;

        TextView moisture;

        TextView ltu27;

        TextView ltu31;

        TextView epcData;

        /**
         * Random per holder and used as the suffix of every columnMap key for this row; after
         * setUuid, views cached under the old id are no longer found.
         */
        private String uuid = UUID.randomUUID().toString();

        public DataViewHolder(View view) {
            super(view);

            // The row layout must give viewGroup a LinearLayout; every dynamic column is appended
            // to it.
            viewGroup = view.findViewById(R.id.viewGroup);

            index = view.findViewById(R.id.index);
            type = view.findViewById(R.id.type);
            epc = view.findViewById(R.id.epc);
        }

        public TextView getTID() {
            return TID;
        }

        public int getTIDWidth() {
            return 300;
        }

        public void setTID(TextView TID) {
            this.TID = TID;
        }

        public TextView getRssi() {
            return rssi;
        }

        public int getRssiWidth() {
            return 80;
        }

        public void setRssi(TextView rssi) {
            this.rssi = rssi;
        }

        public TextView getTotalCount() {
            return totalCount;
        }

        public int getTotalCountWidth() {
            return 150;
        }

        public void setTotalCount(TextView totalCount) {
            this.totalCount = totalCount;
        }

        public TextView getUserData() {
            return userData;
        }

        public int getUserDataWidth() {
            return 300;
        }

        public void setUserData(TextView userData) {
            this.userData = userData;
        }

        public TextView getAnt1() {
            return ant1;
        }

        public int getAnt1Width() {
            return 80;
        }

        public void setAnt1(TextView ant1) {
            this.ant1 = ant1;
        }

        public TextView getAnt2() {
            return ant2;
        }

        public int getAnt2Width() {
            return 80;
        }

        public void setAnt2(TextView ant2) {
            this.ant2 = ant2;
        }

        public TextView getAnt3() {
            return ant3;
        }

        public int getAnt3Width() {
            return 80;
        }

        public void setAnt3(TextView ant3) {
            this.ant3 = ant3;
        }

        public TextView getAnt4() {
            return ant4;
        }

        public int getAnt4Width() {
            return 80;
        }

        public void setAnt4(TextView ant4) {
            this.ant4 = ant4;
        }

        public TextView getAnt5() {
            return ant5;
        }

        public int getAnt5Width() {
            return 80;
        }

        public void setAnt5(TextView ant5) {
            this.ant5 = ant5;
        }

        public TextView getAnt6() {
            return ant6;
        }

        public int getAnt6Width() {
            return 80;
        }

        public void setAnt6(TextView ant6) {
            this.ant6 = ant6;
        }

        public TextView getAnt7() {
            return ant7;
        }

        public int getAnt7Width() {
            return 80;
        }

        public void setAnt7(TextView ant7) {
            this.ant7 = ant7;
        }

        public TextView getAnt8() {
            return ant8;
        }

        public int getAnt8Width() {
            return 80;
        }

        public void setAnt8(TextView ant8) {
            this.ant8 = ant8;
        }

        public TextView getAnt9() {
            return ant9;
        }

        public int getAnt9Width() {
            return 80;
        }

        public void setAnt9(TextView ant9) {
            this.ant9 = ant9;
        }

        public TextView getAnt10() {
            return ant10;
        }

        public int getAnt10Width() {
            return 80;
        }

        public void setAnt10(TextView ant10) {
            this.ant10 = ant10;
        }

        public TextView getAnt11() {
            return ant11;
        }

        public int getAnt11Width() {
            return 80;
        }

        public void setAnt11(TextView ant11) {
            this.ant11 = ant11;
        }

        public TextView getAnt12() {
            return ant12;
        }

        public int getAnt12Width() {
            return 80;
        }

        public void setAnt12(TextView ant12) {
            this.ant12 = ant12;
        }

        public TextView getAnt13() {
            return ant13;
        }

        public int getAnt13Width() {
            return 80;
        }

        public void setAnt13(TextView ant13) {
            this.ant13 = ant13;
        }

        public TextView getAnt14() {
            return ant14;
        }

        public int getAnt14Width() {
            return 80;
        }

        public void setAnt14(TextView ant14) {
            this.ant14 = ant14;
        }

        public TextView getAnt15() {
            return ant15;
        }

        public int getAnt15Width() {
            return 80;
        }

        public void setAnt15(TextView ant15) {
            this.ant15 = ant15;
        }

        public TextView getAnt16() {
            return ant16;
        }

        public int getAnt16Width() {
            return 80;
        }

        public void setAnt16(TextView ant16) {
            this.ant16 = ant16;
        }

        public TextView getAnt17() {
            return ant17;
        }

        public int getAnt17Width() {
            return 80;
        }

        public void setAnt17(TextView ant17) {
            this.ant17 = ant17;
        }

        public TextView getAnt18() {
            return ant18;
        }

        public int getAnt18Width() {
            return 80;
        }

        public void setAnt18(TextView ant18) {
            this.ant18 = ant18;
        }

        public TextView getAnt19() {
            return ant19;
        }

        public int getAnt19Width() {
            return 80;
        }

        public void setAnt19(TextView ant19) {
            this.ant19 = ant19;
        }

        public TextView getAnt20() {
            return ant20;
        }

        public int getAnt20Width() {
            return 80;
        }

        public void setAnt20(TextView ant20) {
            this.ant20 = ant20;
        }

        public TextView getAnt21() {
            return ant21;
        }

        public int getAnt21Width() {
            return 80;
        }

        public void setAnt21(TextView ant21) {
            this.ant21 = ant21;
        }

        public TextView getAnt22() {
            return ant22;
        }

        public int getAnt22Width() {
            return 80;
        }

        public void setAnt22(TextView ant22) {
            this.ant22 = ant22;
        }

        public TextView getAnt23() {
            return ant23;
        }

        public int getAnt23Width() {
            return 80;
        }

        public void setAnt23(TextView ant23) {
            this.ant23 = ant23;
        }

        public TextView getAnt24() {
            return ant24;
        }

        public int getAnt24Width() {
            return 80;
        }

        public void setAnt24(TextView ant24) {
            this.ant24 = ant24;
        }

        public TextView getAnt25() {
            return ant25;
        }

        public int getAnt25Width() {
            return 80;
        }

        public void setAnt25(TextView ant25) {
            this.ant25 = ant25;
        }

        public TextView getAnt26() {
            return ant26;
        }

        public int getAnt26Width() {
            return 80;
        }

        public void setAnt26(TextView ant26) {
            this.ant26 = ant26;
        }

        public TextView getAnt27() {
            return ant27;
        }

        public int getAnt27Width() {
            return 80;
        }

        public void setAnt27(TextView ant27) {
            this.ant27 = ant27;
        }

        public TextView getAnt28() {
            return ant28;
        }

        public int getAnt28Width() {
            return 80;
        }

        public void setAnt28(TextView ant28) {
            this.ant28 = ant28;
        }

        public TextView getAnt29() {
            return ant29;
        }

        public int getAnt29Width() {
            return 80;
        }

        public void setAnt29(TextView ant29) {
            this.ant29 = ant29;
        }

        public TextView getAnt30() {
            return ant30;
        }

        public int getAnt30Width() {
            return 80;
        }

        public void setAnt30(TextView ant30) {
            this.ant30 = ant30;
        }

        public TextView getAnt31() {
            return ant31;
        }

        public int getAnt31Width() {
            return 80;
        }

        public void setAnt31(TextView ant31) {
            this.ant31 = ant31;
        }

        public TextView getAnt32() {
            return ant32;
        }

        public int getAnt32Width() {
            return 80;
        }

        public void setAnt32(TextView ant32) {
            this.ant32 = ant32;
        }

        public TextView getReserved() {
            return reserved;
        }

        public int getReservedWidth() {
            return 300;
        }

        public void setReserved(TextView reserved) {
            this.reserved = reserved;
        }

        public TextView getMoisture() {
            return moisture;
        }

        public int getMoistureWidth() {
            return 150;
        }

        public void setMoisture(TextView moisture) {
            this.moisture = moisture;
        }

        public TextView getLtu27() {
            return ltu27;
        }

        public int getLtu27Width() {
            return 150;
        }

        public void setLtu27(TextView ltu27) {
            this.ltu27 = ltu27;
        }

        public TextView getLtu31() {
            return ltu31;
        }

        public int getLtu31Width() {
            return 150;
        }

        public void setLtu31(TextView ltu31) {
            this.ltu31 = ltu31;
        }

        public TextView getEpcData() {
            return epcData;
        }

        public int getEpcDataWidth() {
            return 300;
        }

        public void setEpcData(TextView epcData) {
            this.epcData = epcData;
        }

        public TextView getChallenge() {
            return challenge;
        }

        public int getChallengeWidth() {
            return 300;
        }

        public void setChallenge(TextView challenge) {
            this.challenge = challenge;
        }

        public TextView getTag_response() {
            return tag_response;
        }

        public int getTag_responseWidth() {
            return 300;
        }

        public void setTag_response(TextView tag_response) {
            this.tag_response = tag_response;
        }

        public void setChipType(TextView chipType) {
            this.chipType = chipType;
        }

        public TextView getChipType() {
            return chipType;
        }

        public int getChipTypeWidth() {
            return 150;
        }

        public TextView getFrequencyPoint() {
            return frequencyPoint;
        }

        public int getFrequencyPointWidth() {
            return 150;
        }

        public void setFrequencyPoint(TextView frequencyPoint) {
            this.frequencyPoint = frequencyPoint;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
