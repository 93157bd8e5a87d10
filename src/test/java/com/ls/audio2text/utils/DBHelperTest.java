/*
 * Checks DBHelper's recent-records table under Robolectric: records are looked up, renamed,
 * retyped and deleted by file path, and the recent list comes newest first, capped at ten unless
 * the full list is asked for.
 */
package com.ls.audio2text.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.ls.audio2text.bean.LatelyUseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());

    @Test
    public void recordsAreFoundRenamedUpdatedAndDeletedByPath() {
        db.insertRecord("/a.mp3", null, "audio");
        assertEquals("audio", db.getByFilePath("/a.mp3").getResultType());

        db.updateFilePath("/a.mp3", "/b.mp3");
        assertNull(db.getByFilePath("/a.mp3"));

        db.updateTextContent("/b.mp3", "hello");
        LatelyUseBean row = db.getByFilePath("/b.mp3");
        assertEquals("text", row.getResultType());
        assertEquals("hello", row.getText());

        // Inserting the same path again makes two rows for "/b.mp3"; the empty full list
        // afterwards shows the delete removed both.
        db.insertRecord("/b.mp3", "again", "text");
        db.deleteByFilePath("/b.mp3");
        assertNull(db.getByFilePath("/b.mp3"));
        assertEquals(0, db.getRecentList(true).size());
    }

    @Test
    public void recentListIsNewestFirstAndCappedAtTenUnlessFull() throws Exception {
        for (int i = 0; i < 11; i++) {
            db.insertRecord("/old" + i + ".mp3", null, "audio");
        }
        // Waiting over a second gives "/new.mp3" a later time than the eleven older records, so it
        // sorts first.
        Thread.sleep(1100);
        db.insertRecord("/new.mp3", "text", "text");

        List<LatelyUseBean> recent = db.getRecentList(false);
        assertEquals(10, recent.size());
        assertEquals("/new.mp3", recent.get(0).getFilePath());
        // The full list holds all twelve: eleven old records plus the new one.
        assertEquals(12, db.getRecentList(true).size());
    }
}
