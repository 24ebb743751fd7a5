/*
 * Carries one summary line of agenda, product id and quantity, all as text. Lombok's @Data adds
 * equals, hashCode and toString, and it skips the accessors written out below because they already
 * exist.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import lombok.Data;

@Data
public class SummaryType {
    public String agenda, product_id, quantity;


    public String getAgenda() {
        return agenda;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
