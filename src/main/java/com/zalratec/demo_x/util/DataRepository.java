package com.zalratec.demo_x.util;

import com.zalratec.demo_x.entity.TagInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands data from one screen to the next: LightingActivity shares its tag list here before it
 * opens MultiRuleActivity, which reads it back. The list is kept as given, not copied.
 */
public class DataRepository {

    private static final DataRepository instance = new DataRepository();

    /**
     * Empty until a screen shares a list, so readers never get null.
     */
    private List<TagInfo> sharedList = new ArrayList<>();

    private DataRepository() {
    }

    public static DataRepository getInstance() {
        return instance;
    }

    public void setSharedList(List<TagInfo> list) {
        sharedList = list;
    }

    public List<TagInfo> getSharedList() {
        return sharedList;
    }
}
