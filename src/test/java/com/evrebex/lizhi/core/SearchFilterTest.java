package com.evrebex.lizhi.core;

import static org.junit.Assert.assertEquals;

import com.evrebex.lizhi.dao.model.Notice;
import com.evrebex.lizhi.util.PinyinHelper;
import com.evrebex.lizhi.util.SearchFilter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The school/city/major search: names, pinyin and initials as the edit screens fill them. */
public class SearchFilterTest {

    private static Notice notice(String name) {
        // As the Edit*Activity fillers do: name in url, pinyin in description, initials in type.
        String[] pinyin = PinyinHelper.getInstance().getPinyinAndHead(name);
        Notice n = new Notice();
        n.url = name;
        n.description = pinyin[0];
        n.type = pinyin[1];
        return n;
    }

    @Test
    public void narrowsByPinyinInitialsAndNameAndWidensWhenTextGoes() {
        List<Notice> schools = new ArrayList<Notice>();
        schools.add(notice("北京大学"));
        schools.add(notice("北京师范大学"));
        schools.add(notice("南京大学"));
        SearchFilter filter = new SearchFilter();
        filter.setSourceList(schools);

        assertEquals(2, filter.filter("bj").size());
        assertEquals(1, filter.filter("bjs").size());
        assertEquals(1, filter.filter("bjsf").size());
        // Two characters deleted at once go back to the "bj" level.
        assertEquals(2, filter.filter("bj").size());
        // Another text of the same length is not searched within the "bj" results.
        assertEquals(1, filter.filter("nj").size());
        assertEquals(1, filter.filter("bjdx").size());
        // The field cleared at once gives the whole list back.
        assertEquals(3, filter.filter("").size());
        assertEquals(3, filter.filter("daxue").size());
        assertEquals(1, filter.filter("nanjing").size());
        assertEquals(2, filter.filter("北京").size());
    }
}
