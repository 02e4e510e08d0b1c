/*
 * Exercises BaseDao through a small Note entity whose table is created from its annotations.
 * Inserts write the generated keys back into the objects, and queries fill only the annotated
 * fields. insertOrUpdateSpecialColume updates just the named column when its where clause matches
 * and inserts the whole object otherwise.
 */
package com.zalvator.base.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvator.base.db.annotation.Column;
import com.zalvator.base.db.annotation.Id;
import com.zalvator.base.db.annotation.Table;
import com.zalvator.base.db.util.DBUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDaoTest {

	static class BaseEntity {
		@Id
		@Column(columnName = "id")
		int id;
	}

	@Table(tableName = "note")
	static class Note extends BaseEntity {
		@Column(columnName = "title")
		String title;
		@Column(columnName = "price")
		double price;
		@Column(columnName = "done")
		boolean done;
		String notStored;

		Note(String title, double price, boolean done) {
			this.title = title;
			this.price = price;
			this.done = done;
		}

		Note() {
		}
	}

	static class NoteDao extends BaseDao<Note> {
		NoteDao(SQLiteOpenHelper helper) {
			super(helper);
		}
	}

	private NoteDao dao;

	@Before
	public void setUp() {
		// Each test gets a new helper and DAO. onCreate builds the note table from Note's
		// annotations when the database is first created.
		dao = new NoteDao(new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "t.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				DBUtils.createTableByclass(db, Note.class);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		});
	}

	@Test
	public void insertWritesKeyBackAndQueryFillsColumns() {
		Note a = new Note("米", 2.5, false);
		Note b = new Note("油", 9.9, true);
		b.notStored = "x";
		dao.insert(a);
		dao.insert(b);
		// Keys start at 1, follow insert order, and are written into the entity's id field.
		assertEquals(1, a.id);
		assertEquals(2, b.id);
		Note read = dao.queryById(b);
		assertEquals("油", read.title);
		assertEquals(9.9, read.price, 0);
		assertEquals(true, read.done);
		assertNull(read.notStored);
		// The boolean is stored as 0 or 1, so done=? with "0" finds the note saved with done
		// false.
		assertEquals("米", dao.queryUnique("done=?", new String[] { "0" }).title);
	}

	@Test
	public void insertOrUpdateSpecialColumeUpdatesOnlyNamedColumns() {
		dao.insert(new Note("米", 2.5, false));
		Note change = new Note("米", 3.0, true);
		// A matching row is updated and the call returns -1. Only price changes, so done stays
		// false even though the new object has it true.
		assertEquals(-1, dao.insertOrUpdateSpecialColume("title=?", new String[] { "米" }, change, "price"));
		Note read = dao.queryUnique("title=?", new String[] { "米" });
		assertEquals(3.0, read.price, 0);
		assertEquals(false, read.done);
		// No row matches, so the note is inserted and the call returns its new key, 2.
		assertEquals(2, dao.insertOrUpdateSpecialColume("title=?", new String[] { "面" }, new Note("面", 1, false), "price"));
		assertEquals(2, dao.queryAll().size());
	}
}
