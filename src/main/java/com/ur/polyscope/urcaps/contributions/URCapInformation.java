/*
 * Who made a plug-in (URCap): its name and vendor, as shown beside the functions it contributes.
 */
package com.ur.polyscope.urcaps.contributions;

public class URCapInformation {

    private final String name;
    private final String vendor;

    public URCapInformation(String name, String vendor) {
        this.name = name;
        this.vendor = vendor;
    }

    public String getName() {
        return name;
    }

    public String getVendor() {
        return vendor;
    }
}
