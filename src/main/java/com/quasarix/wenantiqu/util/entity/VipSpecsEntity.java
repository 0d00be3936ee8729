package com.quasarix.wenantiqu.util.entity;

/**
 * One membership plan of the billing list: its name, price in fen and length in days. isSelected
 * marks the plan chosen on the payment page; the owner keeps at most one selected.
 */
public class VipSpecsEntity {
    private String specsName;
    /**
     * Price in fen.
     */
    private int specsMoney;
    private int specsDay;
    /**
     * This is package-private, and setSelected changes only this plan.
     */
    boolean isSelected = false;

    /**
     * A null name is kept as "", since the plan card trims it.
     */
    public VipSpecsEntity(String specsName, int specsMoney, int specsDay) {
        this.specsName = specsName == null ? "" : specsName;
        this.specsMoney = specsMoney;
        this.specsDay = specsDay;
    }

    public String getSpecsName() {
        return specsName;
    }

    public int getSpecsMoney() {
        return specsMoney;
    }

    public int getSpecsDay() {
        return specsDay;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
