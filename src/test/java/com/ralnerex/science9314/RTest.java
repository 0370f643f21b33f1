/*
 * Reads every static int constant in R's nested classes by reflection and checks that no two are
 * equal and that the upper 16 bits of an id identify exactly one nested type.
 */
package com.ralnerex.science9314;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsAreUniqueAndEachTypeHasItsOwnUpperBits() throws Exception {
        Set<Integer> ids = new HashSet<>();
        Map<Integer, String> typeOf = new HashMap<>();
        Class<?>[] types = R.class.getDeclaredClasses();
        assertEquals(8, types.length);
        for (Class<?> type : types) {
            for (Field field : type.getDeclaredFields()) {
                // getInt(null) reads a static field, so a non-static or non-int field makes the
                // test throw.
                int id = field.getInt(null);
                assertTrue("shared id " + field, ids.add(id));
                // putIfAbsent returns the earlier owner of these upper bits; for example, id
                // 0x7f020001 maps to key 0x7f02.
                String owner = typeOf.putIfAbsent(id >>> 16, type.getSimpleName());
                assertTrue(field + " upper bits", owner == null || owner.equals(type.getSimpleName()));
            }
        }
        // Equal sizes mean no two types share the same upper bits.
        assertEquals(types.length, typeOf.size());
    }
}
