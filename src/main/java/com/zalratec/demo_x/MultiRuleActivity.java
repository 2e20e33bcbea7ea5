/*
 * Edits the list of EPC filter rules and syncs it with the reader from GlobalClient. The EPCs live
 * in epcMap, a LinkedHashMap keyed and valued by the EPC hex, which drops duplicates and keeps
 * insertion order. After every change epcList, the adapter's backing list, is cleared and refilled
 * from the map, then the adapter is notified. Reader calls run on the io scheduler, and their
 * results come back on the main thread for toasts or list updates.
 */
package com.zalratec.demo_x;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.utils.MultiFilterUtils;
import com.gg.reader.api.utils.StringUtils;
import com.zalratec.demo_x.entity.TagInfo;
import com.zalratec.demo_x.util.DataRepository;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MultiRuleActivity extends BaseActivity {

    @BindView(R.id.multi_rule_listView)
    RecyclerView multi_rule_listView;

    RuleAdapter ruleAdapter;

    @BindView(R.id.multi_rule_add)
    Button multi_rule_add;
    @BindView(R.id.multi_rule_addAll)
    Button multi_rule_addAll;
    @BindView(R.id.multi_rule_epc)
    EditText multi_rule_epc;
    @BindView(R.id.multi_rule_import)
    Button multi_rule_import;
    @BindView(R.id.multi_rule_clean)
    Button multi_rule_clean;
    /**
     * This same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced.
     */
    List<String> epcList = new ArrayList<>();
    /**
     * The authoritative set of rules: key and value are the same hex string, and the key lookup
     * rejects duplicates.
     */
    LinkedHashMap<String, String> epcMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_rule);
        ButterKnife.bind(this);
        initAdapter();
    }

    private void initAdapter() {
        // The map is still empty at this point, so the list starts empty and is filled later by
        // the fetch at the end of this method.
        epcList.addAll(epcMap.values());
        ruleAdapter = new RuleAdapter(epcList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this
                , LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //添加Android自带的分割线
        multi_rule_listView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        multi_rule_listView.setLayoutManager(linearLayoutManager);
        multi_rule_listView.setAdapter(ruleAdapter);
        ruleAdapter.addChildClickViewIds(R.id.multi_rule_item_del);
        ruleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.multi_rule_item_del) {
                // Reads the EPC at the clicked position before the list is rebuilt, then removes
                // it from the map so the rebuild leaves it out.
                String s = epcList.get(position);
                epcMap.remove(s);
                epcList.clear();
                epcList.addAll(epcMap.values());
                ruleAdapter.notifyDataSetChanged();
            }
        });

        multi_rule_add.setOnClickListener(v -> {
            String s = multi_rule_epc.getText().toString();
            // Ignores blank input and EPCs already present, so adding the same value twice changes
            // nothing.
            if (!StringUtils.isNullOfEmpty(s)) {
                if (!epcMap.containsKey(s)) {
                    epcMap.put(s, s);
                    epcList.clear();
                    epcList.addAll(epcMap.values());
                    ruleAdapter.notifyDataSetChanged();
                }

            }

        });
        multi_rule_addAll.setOnClickListener(v -> {
            // Merges every EPC from the shared repository list, skipping ones already in the map.
            // A shared list with nothing in it only shows "No Data".
            List<TagInfo> sharedList = DataRepository.getInstance().getSharedList();
            if (!sharedList.isEmpty()) {
                for (TagInfo tagInfo : sharedList) {
                    if (!epcMap.containsKey(tagInfo.getEpc())) {
                        epcMap.put(tagInfo.getEpc(), tagInfo.getEpc());
                    }
                }

                epcList.clear();
                epcList.addAll(epcMap.values());
                ruleAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showText("No Data");
            }


        });
        multi_rule_import.setOnClickListener(v -> {
            if (!epcList.isEmpty()) {
                List<ParamEpcFilter> filterList = new ArrayList<>();
                for (String hex : epcList) {
                    // hex.length()*4 is the number of bits the hex string encodes, so a 24-digit
                    // EPC gives 96.
                    ParamEpcFilter filter=new ParamEpcFilter(1,32,hex.length()*4,hex);
                    filterList.add(filter);
                }

                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        // Existing filters are cleared first and set runs only if clearing
                        // succeeded. Exactly one status string is emitted: "success", "set failed"
                        // or "clean failed".
                        if (MultiFilterUtils.clean(GlobalClient.getClient())){
                            if (MultiFilterUtils.set(GlobalClient.getClient(),filterList)){
                                e.onNext("success");
                            }else {
                                e.onNext("set failed");
                            }
                        }else {
                            e.onNext("clean failed");
                        }
                        e.onComplete();

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String bool) throws Exception {
                                ToastUtils.showText(bool);

                            }
                        });


            } else {
                ToastUtils.showText("No Data");
            }
        });

        multi_rule_clean.setOnClickListener(v -> {
            // The local list is emptied at once, before the reader replies. A failed clean on the
            // reader only shows a toast and leaves the local list empty.
            epcMap.clear();
            epcList.clear();
            ruleAdapter.notifyDataSetChanged();
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                    e.onNext(MultiFilterUtils.clean(GlobalClient.getClient()));
                    e.onComplete();
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean bool) throws Exception {
                            if (!bool)
                                ToastUtils.showText("clean failed");

                        }
                    });
        });

        // Loads the filters already on the reader at startup and merges their hex data into the
        // map, skipping duplicates. The list is rebuilt only when the reader returned some
        // filters.
        Observable.create(new ObservableOnSubscribe<List<ParamEpcFilter>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ParamEpcFilter>> e) throws Exception {
                e.onNext(MultiFilterUtils.get(GlobalClient.getClient()));
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<ParamEpcFilter>>() {
                    @Override
                    public void accept(List<ParamEpcFilter> filterList) throws Exception {
                        if (!filterList.isEmpty()){
                            for (ParamEpcFilter filter:filterList){
                                if (!epcMap.containsKey(filter.getHexData())){
                                    epcMap.put(filter.getHexData(),filter.getHexData());
                                }
                            }
                            epcList.clear();
                            epcList.addAll(epcMap.values());
                            ruleAdapter.notifyDataSetChanged();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showText("get failed");
                    }
                });


    }

    /**
     * Renders each EPC string into the item's text view. The delete view's clicks are registered
     * by the activity through addChildClickViewIds.
     */
    public static class RuleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public RuleAdapter(List<String> data) {
            super(R.layout.multi_rule_item, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.multi_rule_item_epc, item);
        }
    }
}
