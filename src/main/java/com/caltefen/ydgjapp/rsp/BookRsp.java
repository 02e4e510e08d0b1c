/*
 * Book lookup result: a count and a list of books, each read only for its title and subtitle. It
 * does not extend BaseRSP.
 */
package com.caltefen.ydgjapp.rsp;

import java.util.List;

/**
 * 图书条码查询结果（豆瓣接口，无 code/msg）
 */
public class BookRsp {
    private int count;
    private List<Book> books;

    public int getCount() {
        return count;
    }

    public List<Book> getBooks() {
        return books;
    }

    public static class Book {
        private String title;
        private String subtitle;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
