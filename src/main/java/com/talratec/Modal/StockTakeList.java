/*
 * Carries one count book's description, total item count, counted items and completion flag as
 * strings, with plain accessors and no validation.
 */
package com.talratec.Modal;

public class StockTakeList {


    /**
     * Counts and the completion flag are kept as text. Nothing here keeps ItemCount at or below
     * TotalItem, so callers compare them after parsing.
     */
    String CountBook,Description,TotalItem,ItemCount,Completed;

    public String getCountBook() {
        return CountBook;
    }

    public void setCountBook(String countBook) {
        CountBook = countBook;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTotalItem() {
        return TotalItem;
    }

    public void setTotalItem(String totalItem) {
        TotalItem = totalItem;
    }

    public String getItemCount() {
        return ItemCount;
    }

    public void setItemCount(String itemCount) {
        ItemCount = itemCount;
    }

    public String getCompleted() {
        return Completed;
    }

    public void setCompleted(String completed) {
        Completed = completed;
    }
}
