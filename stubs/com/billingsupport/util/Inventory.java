// Stand-in for the billing helper's inventory: the SKUs owned.
package com.billingsupport.util;

import java.util.List;

public class Inventory {
    private final List<String> ownedSkus;

    Inventory(List<String> ownedSkus) {
        this.ownedSkus = ownedSkus;
    }

    public List<String> getAllOwnedSkus() {
        return ownedSkus;
    }
}
