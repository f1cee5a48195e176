/*
 * The IM server's answer to the complaint-type request (command 342): the types a user can choose
 * (id and text) and the link to the complaint rules.
 */
package com.didi.beatles.im.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IMComplainTypeResponse extends IMBaseResponse {

    public BodyBean body;

    public static class BodyBean implements Serializable {

        public ComplaintInfoBean complaint_info;

        public static class ComplaintInfoBean implements Serializable {

            public List<TypeListBean> type_list = new ArrayList<>();
            public RulesContBean rules_cont;

            public static class TypeListBean implements Serializable {
                public int id;
                public String type;
            }

            public static class RulesContBean implements Serializable {
                public String link;
            }
        }
    }
}
