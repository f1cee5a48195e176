/*
 * Picks one entry uniformly at random; an empty list makes nextInt(0) throw
 * IllegalArgumentException.
 */
package com.didi.sdk.push;

import java.util.List;
import java.util.Random;

class RandomAddressSelector implements StringListJoiner {
    private Random random = new Random();

    @Override
    public String join(List<String> list) {
        int index = random.nextInt(list.size());
        return list.get(index);
    }
}
