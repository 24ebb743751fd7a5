/*
 * Models a two-level product list in which each product carries an id, name, status and nested
 * inner products.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Data;

@Data
public class ProductsResponse {
    public ArrayList<Products> products;

    @Data
    public static class Products {
        public String id;
        public String name;
        public String status;
        /**
         * Gson fills this field from the JSON key "products", not from its Java name.
         */
        @SerializedName("products")
        public ArrayList<InnerProducts> innerProducts;
    }

    @Data
    public static class InnerProducts {
        public String id;
        public String name;
        public String meeting_agenda_id;
    }
}
