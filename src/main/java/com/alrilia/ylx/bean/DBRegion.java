/*
 * Holds one row of the region table. Setters fill it in, and toString returns the name, so a
 * picker that shows an item's string shows the region name.
 */
package com.alrilia.ylx.bean;

/**
 * A province or city of the local region table. The pickers show its name.
 */
public class DBRegion {
    private int regionId;
    /**
     * parentId, regionType and agencyId have setters but no getters, so of the stored values only
     * the id and the name can be read back.
     */
    private int parentId;
    private String regionName;
    private int regionType;
    private int agencyId;

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionType(int regionType) {
        this.regionType = regionType;
    }

    public void setAgencyId(int agencyId) {
        this.agencyId = agencyId;
    }

    @Override
    public String toString() {
        return regionName;
    }
}
