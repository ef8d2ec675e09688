/*
 * Builds a dao for a test-only entity and runs it through save, query, update and delete, checking
 * counts and field values after each step.
 */
package com.dalsalia.huyusdk.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.dalsalia.huyusdk.utils.AndroidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A dao over the SDK's database, with an entity of the test's own.
 */
@RunWith(RobolectricTestRunner.class)
public class AbsSQLiteDaoTest {

    @DatabaseTable(tableName = "note")
    public static class Note {
        /**
         * id = true makes this the primary key, which is how the repeated save, update and
         * getForEq("id", ...) find a row.
         */
        @DatabaseField(id = true)
        public int id;
        @DatabaseField
        public String text;

        /**
         * ORMLite builds the rows it reads back through this no-argument constructor.
         */
        public Note() {
        }

        Note(int id, String text) {
            this.id = id;
            this.text = text;
        }
    }

    @Test
    public void savesQueriesUpdatesAndDeletes() {
        AndroidUtils.setApplicationContext(RuntimeEnvironment.getApplication());
        AbsSQLiteDao<Note, Integer> dao = new AbsSQLiteDao<Note, Integer>(Note.class) {
        };
        // Emptying the table first makes the count of three below exact.
        dao.deleteAll();

        dao.save(Arrays.asList(new Note(1, "one"), new Note(2, "two"), new Note(3, "three")));
        // an existing id is kept as it is
        assertEquals("one", dao.save(new Note(1, "other")).text);
        // There are still three rows, because saving an existing id added none.
        assertEquals(3, dao.countOf());
        assertEquals("two", dao.getForEq("text", "two").text);
        // Only ids 1 and 3 are in the IN list, so two rows match.
        assertEquals(2, dao.getListForIn("id", 1, 3).size());

        dao.update(new Note(2, "TWO"));
        assertEquals("TWO", dao.getForEq("id", 2).text);

        // delete returns the number of rows it removed.
        assertEquals(1, dao.delete("text", "three"));
        assertNull(dao.getForEq("id", 3));
        assertEquals(2, dao.getAll().size());
    }
}
