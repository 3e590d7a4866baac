/*
 * Sets up and queries the app's local SQLite database through one shared SQLiteOpenHelper
 * instance. When the database is first created it builds three tables: a region table seeded with
 * a three-level region tree, a notice table that stores push messages as JSON next to a message id
 * and a user id, and a main table; onUpgrade adds the last two for databases still at version 1.
 * The notice methods are instance methods that each open the database from the singleton, run one
 * statement while swallowing exceptions, and close it in finally. The region lookups are static
 * and go through the shared static db handle, so Init must run first and every BeginOperation must
 * be paired with EndOperation. UserHelp supplies the login state and uid that scope notice
 * inserts, reads and bulk deletes.
 */
package com.alrilia.ylx.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.code19.library.GsonUtil;
import com.alrilia.ylx.bean.DBRegion;
import com.alrilia.ylx.bean.JPushBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Set once by getInstance and never cleared; the static Begin/End methods and the region
     * queries dereference it without a null check, while the notice methods return early when it
     * is null.
     */
    private static DBHelper instance;
    /**
     * Holds a database handle only between BeginOperation/BeginReadOperation and EndOperation, and
     * is null outside that window; all static region queries share this single handle.
     */
    private static SQLiteDatabase db;
    private static final String DB_NAME = "Providence.db";
    /**
     * When a stored database has a lower version than this, the platform calls onUpgrade on open;
     * a new install goes through onCreate only and is stamped with this version.
     */
    private static final int DB_VERSION = 2;
    public  static final String MAIN = "main";
    /**
     * region_id is the key, parent_id points at the parent row's region_id (0 for the root), and
     * region_type is the tree level; the region queries read columns by index 0–4, so this column
     * order must stay as declared.
     */
    private static final String CREATE_TABLE_REGION = "CREATE TABLE IF NOT EXISTS " + "ztm_region" +
            " (region_id integer" + ","
            + "parent_id integer" + "," + "region_name text," + "region_type integer," +
            "agency_id integer," + "primary key(region_id)" + ")";

    /**
     * Seed rows for the region tree: row 1 is the root with parent 0 and type 0, rows 2–35 have
     * parent 1 and type 1, and the remaining rows have type 2 and point at one of the type-1 rows,
     * including id 3401 under parent 3; it runs once, from onCreate, as a single multi-row INSERT.
     */
    private static String INSERT_REGION = "INSERT INTO `ztm_region` (`region_id`, `parent_id`, `region_name`, `region_type`, `agency_id`) VALUES\n" +
            "(1, 0, '中国', 0, 0),\n" +
            "(2, 1, '北京', 1, 0),\n" +
            "(3, 1, '安徽', 1, 0),\n" +
            "(4, 1, '福建', 1, 0),\n" +
            "(5, 1, '甘肃', 1, 0),\n" +
            "(6, 1, '广东', 1, 0),\n" +
            "(7, 1, '广西', 1, 0),\n" +
            "(8, 1, '贵州', 1, 0),\n" +
            "(9, 1, '海南', 1, 0),\n" +
            "(10, 1, '河北', 1, 0),\n" +
            "(11, 1, '河南', 1, 0),\n" +
            "(12, 1, '黑龙江', 1, 0),\n" +
            "(13, 1, '湖北', 1, 0),\n" +
            "(14, 1, '湖南', 1, 0),\n" +
            "(15, 1, '吉林', 1, 0),\n" +
            "(16, 1, '江苏', 1, 0),\n" +
            "(17, 1, '江西', 1, 0),\n" +
            "(18, 1, '辽宁', 1, 0),\n" +
            "(19, 1, '内蒙古', 1, 0),\n" +
            "(20, 1, '宁夏', 1, 0),\n" +
            "(21, 1, '青海', 1, 0),\n" +
            "(22, 1, '山东', 1, 0),\n" +
            "(23, 1, '山西', 1, 0),\n" +
            "(24, 1, '陕西', 1, 0),\n" +
            "(25, 1, '上海', 1, 0),\n" +
            "(26, 1, '四川', 1, 0),\n" +
            "(27, 1, '天津', 1, 0),\n" +
            "(28, 1, '西藏', 1, 0),\n" +
            "(29, 1, '新疆', 1, 0),\n" +
            "(30, 1, '云南', 1, 0),\n" +
            "(31, 1, '浙江', 1, 0),\n" +
            "(32, 1, '重庆', 1, 0),\n" +
            "(33, 1, '香港', 1, 0),\n" +
            "(34, 1, '澳门', 1, 0),\n" +
            "(35, 1, '台湾', 1, 0),\n" +
            "(36, 3, '安庆', 2, 0),\n" +
            "(37, 3, '蚌埠', 2, 0),\n" +
            "(38, 3, '巢湖', 2, 0),\n" +
            "(39, 3, '池州', 2, 0),\n" +
            "(40, 3, '滁州', 2, 0),\n" +
            "(41, 3, '阜阳', 2, 0),\n" +
            "(42, 3, '淮北', 2, 0),\n" +
            "(43, 3, '淮南', 2, 0),\n" +
            "(44, 3, '黄山', 2, 0),\n" +
            "(45, 3, '六安', 2, 0),\n" +
            "(46, 3, '马鞍山', 2, 0),\n" +
            "(47, 3, '宿州', 2, 0),\n" +
            "(48, 3, '铜陵', 2, 0),\n" +
            "(49, 3, '芜湖', 2, 0),\n" +
            "(50, 3, '宣城', 2, 0),\n" +
            "(51, 3, '亳州', 2, 0),\n" +
            "(52, 2, '北京', 2, 0),\n" +
            "(53, 4, '福州', 2, 0),\n" +
            "(54, 4, '龙岩', 2, 0),\n" +
            "(55, 4, '南平', 2, 0),\n" +
            "(56, 4, '宁德', 2, 0),\n" +
            "(57, 4, '莆田', 2, 0),\n" +
            "(58, 4, '泉州', 2, 0),\n" +
            "(59, 4, '三明', 2, 0),\n" +
            "(60, 4, '厦门', 2, 0),\n" +
            "(61, 4, '漳州', 2, 0),\n" +
            "(62, 5, '兰州', 2, 0),\n" +
            "(63, 5, '白银', 2, 0),\n" +
            "(64, 5, '定西', 2, 0),\n" +
            "(65, 5, '甘南', 2, 0),\n" +
            "(66, 5, '嘉峪关', 2, 0),\n" +
            "(67, 5, '金昌', 2, 0),\n" +
            "(68, 5, '酒泉', 2, 0),\n" +
            "(69, 5, '临夏', 2, 0),\n" +
            "(70, 5, '陇南', 2, 0),\n" +
            "(71, 5, '平凉', 2, 0),\n" +
            "(72, 5, '庆阳', 2, 0),\n" +
            "(73, 5, '天水', 2, 0),\n" +
            "(74, 5, '武威', 2, 0),\n" +
            "(75, 5, '张掖', 2, 0),\n" +
            "(76, 6, '广州', 2, 0),\n" +
            "(77, 6, '深圳', 2, 0),\n" +
            "(78, 6, '潮州', 2, 0),\n" +
            "(79, 6, '东莞', 2, 0),\n" +
            "(80, 6, '佛山', 2, 0),\n" +
            "(81, 6, '河源', 2, 0),\n" +
            "(82, 6, '惠州', 2, 0),\n" +
            "(83, 6, '江门', 2, 0),\n" +
            "(84, 6, '揭阳', 2, 0),\n" +
            "(85, 6, '茂名', 2, 0),\n" +
            "(86, 6, '梅州', 2, 0),\n" +
            "(87, 6, '清远', 2, 0),\n" +
            "(88, 6, '汕头', 2, 0),\n" +
            "(89, 6, '汕尾', 2, 0),\n" +
            "(90, 6, '韶关', 2, 0),\n" +
            "(91, 6, '阳江', 2, 0),\n" +
            "(92, 6, '云浮', 2, 0),\n" +
            "(93, 6, '湛江', 2, 0),\n" +
            "(94, 6, '肇庆', 2, 0),\n" +
            "(95, 6, '中山', 2, 0),\n" +
            "(96, 6, '珠海', 2, 0),\n" +
            "(97, 7, '南宁', 2, 0),\n" +
            "(98, 7, '桂林', 2, 0),\n" +
            "(99, 7, '百色', 2, 0),\n" +
            "(100, 7, '北海', 2, 0),\n" +
            "(101, 7, '崇左', 2, 0),\n" +
            "(102, 7, '防城港', 2, 0),\n" +
            "(103, 7, '贵港', 2, 0),\n" +
            "(104, 7, '河池', 2, 0),\n" +
            "(105, 7, '贺州', 2, 0),\n" +
            "(106, 7, '来宾', 2, 0),\n" +
            "(107, 7, '柳州', 2, 0),\n" +
            "(108, 7, '钦州', 2, 0),\n" +
            "(109, 7, '梧州', 2, 0),\n" +
            "(110, 7, '玉林', 2, 0),\n" +
            "(111, 8, '贵阳', 2, 0),\n" +
            "(112, 8, '安顺', 2, 0),\n" +
            "(113, 8, '毕节', 2, 0),\n" +
            "(114, 8, '六盘水', 2, 0),\n" +
            "(115, 8, '黔东南', 2, 0),\n" +
            "(116, 8, '黔南', 2, 0),\n" +
            "(117, 8, '黔西南', 2, 0),\n" +
            "(118, 8, '铜仁', 2, 0),\n" +
            "(119, 8, '遵义', 2, 0),\n" +
            "(120, 9, '海口', 2, 0),\n" +
            "(121, 9, '三亚', 2, 0),\n" +
            "(122, 9, '白沙', 2, 0),\n" +
            "(123, 9, '保亭', 2, 0),\n" +
            "(124, 9, '昌江', 2, 0),\n" +
            "(125, 9, '澄迈县', 2, 0),\n" +
            "(126, 9, '定安县', 2, 0),\n" +
            "(127, 9, '东方', 2, 0),\n" +
            "(128, 9, '乐东', 2, 0),\n" +
            "(129, 9, '临高县', 2, 0),\n" +
            "(130, 9, '陵水', 2, 0),\n" +
            "(131, 9, '琼海', 2, 0),\n" +
            "(132, 9, '琼中', 2, 0),\n" +
            "(133, 9, '屯昌县', 2, 0),\n" +
            "(134, 9, '万宁', 2, 0),\n" +
            "(135, 9, '文昌', 2, 0),\n" +
            "(136, 9, '五指山', 2, 0),\n" +
            "(137, 9, '儋州', 2, 0),\n" +
            "(138, 10, '石家庄', 2, 0),\n" +
            "(139, 10, '保定', 2, 0),\n" +
            "(140, 10, '沧州', 2, 0),\n" +
            "(141, 10, '承德', 2, 0),\n" +
            "(142, 10, '邯郸', 2, 0),\n" +
            "(143, 10, '衡水', 2, 0),\n" +
            "(144, 10, '廊坊', 2, 0),\n" +
            "(145, 10, '秦皇岛', 2, 0),\n" +
            "(146, 10, '唐山', 2, 0),\n" +
            "(147, 10, '邢台', 2, 0),\n" +
            "(148, 10, '张家口', 2, 0),\n" +
            "(149, 11, '郑州', 2, 0),\n" +
            "(150, 11, '洛阳', 2, 0),\n" +
            "(151, 11, '开封', 2, 0),\n" +
            "(152, 11, '安阳', 2, 0),\n" +
            "(153, 11, '鹤壁', 2, 0),\n" +
            "(154, 11, '济源', 2, 0),\n" +
            "(155, 11, '焦作', 2, 0),\n" +
            "(156, 11, '南阳', 2, 0),\n" +
            "(157, 11, '平顶山', 2, 0),\n" +
            "(158, 11, '三门峡', 2, 0),\n" +
            "(159, 11, '商丘', 2, 0),\n" +
            "(160, 11, '新乡', 2, 0),\n" +
            "(161, 11, '信阳', 2, 0),\n" +
            "(162, 11, '许昌', 2, 0),\n" +
            "(163, 11, '周口', 2, 0),\n" +
            "(164, 11, '驻马店', 2, 0),\n" +
            "(165, 11, '漯河', 2, 0),\n" +
            "(166, 11, '濮阳', 2, 0),\n" +
            "(167, 12, '哈尔滨', 2, 0),\n" +
            "(168, 12, '大庆', 2, 0),\n" +
            "(169, 12, '大兴安岭', 2, 0),\n" +
            "(170, 12, '鹤岗', 2, 0),\n" +
            "(171, 12, '黑河', 2, 0),\n" +
            "(172, 12, '鸡西', 2, 0),\n" +
            "(173, 12, '佳木斯', 2, 0),\n" +
            "(174, 12, '牡丹江', 2, 0),\n" +
            "(175, 12, '七台河', 2, 0),\n" +
            "(176, 12, '齐齐哈尔', 2, 0),\n" +
            "(177, 12, '双鸭山', 2, 0),\n" +
            "(178, 12, '绥化', 2, 0),\n" +
            "(179, 12, '伊春', 2, 0),\n" +
            "(180, 13, '武汉', 2, 0),\n" +
            "(181, 13, '仙桃', 2, 0),\n" +
            "(182, 13, '鄂州', 2, 0),\n" +
            "(183, 13, '黄冈', 2, 0),\n" +
            "(184, 13, '黄石', 2, 0),\n" +
            "(185, 13, '荆门', 2, 0),\n" +
            "(186, 13, '荆州', 2, 0),\n" +
            "(187, 13, '潜江', 2, 0),\n" +
            "(188, 13, '神农架林区', 2, 0),\n" +
            "(189, 13, '十堰', 2, 0),\n" +
            "(190, 13, '随州', 2, 0),\n" +
            "(191, 13, '天门', 2, 0),\n" +
            "(192, 13, '咸宁', 2, 0),\n" +
            "(193, 13, '襄樊', 2, 0),\n" +
            "(194, 13, '孝感', 2, 0),\n" +
            "(195, 13, '宜昌', 2, 0),\n" +
            "(196, 13, '恩施', 2, 0),\n" +
            "(197, 14, '长沙', 2, 0),\n" +
            "(198, 14, '张家界', 2, 0),\n" +
            "(199, 14, '常德', 2, 0),\n" +
            "(200, 14, '郴州', 2, 0),\n" +
            "(201, 14, '衡阳', 2, 0),\n" +
            "(202, 14, '怀化', 2, 0),\n" +
            "(203, 14, '娄底', 2, 0),\n" +
            "(204, 14, '邵阳', 2, 0),\n" +
            "(205, 14, '湘潭', 2, 0),\n" +
            "(206, 14, '湘西', 2, 0),\n" +
            "(207, 14, '益阳', 2, 0),\n" +
            "(208, 14, '永州', 2, 0),\n" +
            "(209, 14, '岳阳', 2, 0),\n" +
            "(210, 14, '株洲', 2, 0),\n" +
            "(211, 15, '长春', 2, 0),\n" +
            "(212, 15, '吉林', 2, 0),\n" +
            "(213, 15, '白城', 2, 0),\n" +
            "(214, 15, '白山', 2, 0),\n" +
            "(215, 15, '辽源', 2, 0),\n" +
            "(216, 15, '四平', 2, 0),\n" +
            "(217, 15, '松原', 2, 0),\n" +
            "(218, 15, '通化', 2, 0),\n" +
            "(219, 15, '延边', 2, 0),\n" +
            "(220, 16, '南京', 2, 0),\n" +
            "(221, 16, '苏州', 2, 0),\n" +
            "(222, 16, '无锡', 2, 0),\n" +
            "(223, 16, '常州', 2, 0),\n" +
            "(224, 16, '淮安', 2, 0),\n" +
            "(225, 16, '连云港', 2, 0),\n" +
            "(226, 16, '南通', 2, 0),\n" +
            "(227, 16, '宿迁', 2, 0),\n" +
            "(228, 16, '泰州', 2, 0),\n" +
            "(229, 16, '徐州', 2, 0),\n" +
            "(230, 16, '盐城', 2, 0),\n" +
            "(231, 16, '扬州', 2, 0),\n" +
            "(232, 16, '镇江', 2, 0),\n" +
            "(233, 17, '南昌', 2, 0),\n" +
            "(234, 17, '抚州', 2, 0),\n" +
            "(235, 17, '赣州', 2, 0),\n" +
            "(236, 17, '吉安', 2, 0),\n" +
            "(237, 17, '景德镇', 2, 0),\n" +
            "(238, 17, '九江', 2, 0),\n" +
            "(239, 17, '萍乡', 2, 0),\n" +
            "(240, 17, '上饶', 2, 0),\n" +
            "(241, 17, '新余', 2, 0),\n" +
            "(242, 17, '宜春', 2, 0),\n" +
            "(243, 17, '鹰潭', 2, 0),\n" +
            "(244, 18, '沈阳', 2, 0),\n" +
            "(245, 18, '大连', 2, 0),\n" +
            "(246, 18, '鞍山', 2, 0),\n" +
            "(247, 18, '本溪', 2, 0),\n" +
            "(248, 18, '朝阳', 2, 0),\n" +
            "(249, 18, '丹东', 2, 0),\n" +
            "(250, 18, '抚顺', 2, 0),\n" +
            "(251, 18, '阜新', 2, 0),\n" +
            "(252, 18, '葫芦岛', 2, 0),\n" +
            "(253, 18, '锦州', 2, 0),\n" +
            "(254, 18, '辽阳', 2, 0),\n" +
            "(255, 18, '盘锦', 2, 0),\n" +
            "(256, 18, '铁岭', 2, 0),\n" +
            "(257, 18, '营口', 2, 0),\n" +
            "(258, 19, '呼和浩特', 2, 0),\n" +
            "(259, 19, '阿拉善盟', 2, 0),\n" +
            "(260, 19, '巴彦淖尔盟', 2, 0),\n" +
            "(261, 19, '包头', 2, 0),\n" +
            "(262, 19, '赤峰', 2, 0),\n" +
            "(263, 19, '鄂尔多斯', 2, 0),\n" +
            "(264, 19, '呼伦贝尔', 2, 0),\n" +
            "(265, 19, '通辽', 2, 0),\n" +
            "(266, 19, '乌海', 2, 0),\n" +
            "(267, 19, '乌兰察布市', 2, 0),\n" +
            "(268, 19, '锡林郭勒盟', 2, 0),\n" +
            "(269, 19, '兴安盟', 2, 0),\n" +
            "(270, 20, '银川', 2, 0),\n" +
            "(271, 20, '固原', 2, 0),\n" +
            "(272, 20, '石嘴山', 2, 0),\n" +
            "(273, 20, '吴忠', 2, 0),\n" +
            "(274, 20, '中卫', 2, 0),\n" +
            "(275, 21, '西宁', 2, 0),\n" +
            "(276, 21, '果洛', 2, 0),\n" +
            "(277, 21, '海北', 2, 0),\n" +
            "(278, 21, '海东', 2, 0),\n" +
            "(279, 21, '海南', 2, 0),\n" +
            "(280, 21, '海西', 2, 0),\n" +
            "(281, 21, '黄南', 2, 0),\n" +
            "(282, 21, '玉树', 2, 0),\n" +
            "(283, 22, '济南', 2, 0),\n" +
            "(284, 22, '青岛', 2, 0),\n" +
            "(285, 22, '滨州', 2, 0),\n" +
            "(286, 22, '德州', 2, 0),\n" +
            "(287, 22, '东营', 2, 0),\n" +
            "(288, 22, '菏泽', 2, 0),\n" +
            "(289, 22, '济宁', 2, 0),\n" +
            "(290, 22, '莱芜', 2, 0),\n" +
            "(291, 22, '聊城', 2, 0),\n" +
            "(292, 22, '临沂', 2, 0),\n" +
            "(293, 22, '日照', 2, 0),\n" +
            "(294, 22, '泰安', 2, 0),\n" +
            "(295, 22, '威海', 2, 0),\n" +
            "(296, 22, '潍坊', 2, 0),\n" +
            "(297, 22, '烟台', 2, 0),\n" +
            "(298, 22, '枣庄', 2, 0),\n" +
            "(299, 22, '淄博', 2, 0),\n" +
            "(300, 23, '太原', 2, 0),\n" +
            "(301, 23, '长治', 2, 0),\n" +
            "(302, 23, '大同', 2, 0),\n" +
            "(303, 23, '晋城', 2, 0),\n" +
            "(304, 23, '晋中', 2, 0),\n" +
            "(305, 23, '临汾', 2, 0),\n" +
            "(306, 23, '吕梁', 2, 0),\n" +
            "(307, 23, '朔州', 2, 0),\n" +
            "(308, 23, '忻州', 2, 0),\n" +
            "(309, 23, '阳泉', 2, 0),\n" +
            "(310, 23, '运城', 2, 0),\n" +
            "(311, 24, '西安', 2, 0),\n" +
            "(312, 24, '安康', 2, 0),\n" +
            "(313, 24, '宝鸡', 2, 0),\n" +
            "(314, 24, '汉中', 2, 0),\n" +
            "(315, 24, '商洛', 2, 0),\n" +
            "(316, 24, '铜川', 2, 0),\n" +
            "(317, 24, '渭南', 2, 0),\n" +
            "(318, 24, '咸阳', 2, 0),\n" +
            "(319, 24, '延安', 2, 0),\n" +
            "(320, 24, '榆林', 2, 0),\n" +
            "(321, 25, '上海', 2, 0),\n" +
            "(322, 26, '成都', 2, 0),\n" +
            "(323, 26, '绵阳', 2, 0),\n" +
            "(324, 26, '阿坝', 2, 0),\n" +
            "(325, 26, '巴中', 2, 0),\n" +
            "(326, 26, '达州', 2, 0),\n" +
            "(327, 26, '德阳', 2, 0),\n" +
            "(328, 26, '甘孜', 2, 0),\n" +
            "(329, 26, '广安', 2, 0),\n" +
            "(330, 26, '广元', 2, 0),\n" +
            "(331, 26, '乐山', 2, 0),\n" +
            "(332, 26, '凉山', 2, 0),\n" +
            "(333, 26, '眉山', 2, 0),\n" +
            "(334, 26, '南充', 2, 0),\n" +
            "(335, 26, '内江', 2, 0),\n" +
            "(336, 26, '攀枝花', 2, 0),\n" +
            "(337, 26, '遂宁', 2, 0),\n" +
            "(338, 26, '雅安', 2, 0),\n" +
            "(339, 26, '宜宾', 2, 0),\n" +
            "(340, 26, '资阳', 2, 0),\n" +
            "(341, 26, '自贡', 2, 0),\n" +
            "(342, 26, '泸州', 2, 0),\n" +
            "(343, 27, '天津', 2, 0),\n" +
            "(344, 28, '拉萨', 2, 0),\n" +
            "(345, 28, '阿里', 2, 0),\n" +
            "(346, 28, '昌都', 2, 0),\n" +
            "(347, 28, '林芝', 2, 0),\n" +
            "(348, 28, '那曲', 2, 0),\n" +
            "(349, 28, '日喀则', 2, 0),\n" +
            "(350, 28, '山南', 2, 0),\n" +
            "(351, 29, '乌鲁木齐', 2, 0),\n" +
            "(352, 29, '阿克苏', 2, 0),\n" +
            "(353, 29, '阿拉尔', 2, 0),\n" +
            "(354, 29, '巴音郭楞', 2, 0),\n" +
            "(355, 29, '博尔塔拉', 2, 0),\n" +
            "(356, 29, '昌吉', 2, 0),\n" +
            "(357, 29, '哈密', 2, 0),\n" +
            "(358, 29, '和田', 2, 0),\n" +
            "(359, 29, '喀什', 2, 0),\n" +
            "(360, 29, '克拉玛依', 2, 0),\n" +
            "(361, 29, '克孜勒苏', 2, 0),\n" +
            "(362, 29, '石河子', 2, 0),\n" +
            "(363, 29, '图木舒克', 2, 0),\n" +
            "(364, 29, '吐鲁番', 2, 0),\n" +
            "(365, 29, '五家渠', 2, 0),\n" +
            "(366, 29, '伊犁', 2, 0),\n" +
            "(367, 30, '昆明', 2, 0),\n" +
            "(368, 30, '怒江', 2, 0),\n" +
            "(369, 30, '普洱', 2, 0),\n" +
            "(370, 30, '丽江', 2, 0),\n" +
            "(371, 30, '保山', 2, 0),\n" +
            "(372, 30, '楚雄', 2, 0),\n" +
            "(373, 30, '大理', 2, 0),\n" +
            "(374, 30, '德宏', 2, 0),\n" +
            "(375, 30, '迪庆', 2, 0),\n" +
            "(376, 30, '红河', 2, 0),\n" +
            "(377, 30, '临沧', 2, 0),\n" +
            "(378, 30, '曲靖', 2, 0),\n" +
            "(379, 30, '文山', 2, 0),\n" +
            "(380, 30, '西双版纳', 2, 0),\n" +
            "(381, 30, '玉溪', 2, 0),\n" +
            "(382, 30, '昭通', 2, 0),\n" +
            "(383, 31, '杭州', 2, 0),\n" +
            "(384, 31, '湖州', 2, 0),\n" +
            "(385, 31, '嘉兴', 2, 0),\n" +
            "(386, 31, '金华', 2, 0),\n" +
            "(387, 31, '丽水', 2, 0),\n" +
            "(388, 31, '宁波', 2, 0),\n" +
            "(389, 31, '绍兴', 2, 0),\n" +
            "(390, 31, '台州', 2, 0),\n" +
            "(391, 31, '温州', 2, 0),\n" +
            "(392, 31, '舟山', 2, 0),\n" +
            "(393, 31, '衢州', 2, 0),\n" +
            "(394, 32, '重庆', 2, 0),\n" +
            "(395, 33, '香港', 2, 0),\n" +
            "(396, 34, '澳门', 2, 0),\n" +
            "(397, 35, '台湾', 2, 0),\n" +
            "(3401, 3, '合肥', 2, 0);";
    /**
     * No primary key or unique constraint, so _id is plain text holding the message id and the
     * same id can appear in several rows; uid keeps rows from different users apart.
     */
    private static final String CREATE_NOTICE_TABLE = "CREATE TABLE IF NOT EXISTS notice_table (jpush_bean text,uid text,_id text)";
    /**
     * The only integer-keyed table here; _id is assigned by SQLite via AUTOINCREMENT, and this
     * class only creates the table.
     */
    private static final String CREATE_MAIN_TABLE = "CREATE TABLE IF NOT EXISTS " + MAIN +
            " (main_data text," + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT" + ")";
    /**
     * Must match the table name spelled inside CREATE_NOTICE_TABLE, since every notice statement
     * builds its SQL from this constant.
     */
    private static final String NOTICE_TABLE = "notice_table";


    /**
     * Every constructor is private and chains down to this one, so getInstance is the only way in;
     * the chain fills in DB_NAME, DB_VERSION and a null factory, which means default cursors.
     */
    private DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    private DBHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    private DBHelper(Context context, String name) {
        this(context, name, DB_VERSION);
    }

    private DBHelper(Context context) {
        this(context, DB_NAME);
    }

    /**
     * Synchronized so concurrent first calls build only one helper; the Context from the first
     * call is the one kept, and later Context arguments are ignored.
     */
    public synchronized static DBHelper getInstance(Context c) {
        if (instance == null)
            instance = new DBHelper(c);
        return instance;
    }

    /**
     * Must run before BeginOperation, BeginReadOperation, getProvince or getCitiesByRegionId,
     * because those use instance directly and would throw NullPointerException otherwise.
     */
    public static void Init(Context c) {
        getInstance(c);
    }

    public static void BeginOperation() {
        // The first open of the file through the helper is what triggers onCreate or onUpgrade, so
        // the region table exists by the time a query runs.
        db = instance.getWritableDatabase();
    }

    public static void BeginReadOperation() {
        db = instance.getReadableDatabase();
    }

    public static void EndOperation() {
        // Must follow a Begin call; if db is still null here, close throws NullPointerException.
        // Setting it to null afterward marks the shared handle as released.
        db.close();
        db = null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The region table has to exist before INSERT_REGION runs, and this method runs only when
        // the database file has no version yet, so the seed rows are inserted exactly once per
        // database.
        db.execSQL(CREATE_TABLE_REGION);
        db.execSQL(INSERT_REGION);
        db.execSQL(CREATE_NOTICE_TABLE);
        db.execSQL(CREATE_MAIN_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logged at error level so the old version shows up in any log filter.
        Log.e("oldVersion", oldVersion + "");
        // Coming from version 1, case 1 creates the notice and main tables and then falls through
        // into case 2/default, which only breaks; the region table is left as it is. IF NOT EXISTS
        // in both statements means re-running them on a database that already has the tables does
        // no harm.
        switch (oldVersion) {
            case 1:
                db.execSQL(CREATE_NOTICE_TABLE);
                db.execSQL(CREATE_MAIN_TABLE);
                Log.e("NEW", "NEW");
            case 2:
            default:
                break;
        }
    }

    /**
     * 更新
     */
    public void updateNoticeIsRead(JPushBean bean){
        // No database work happens and the bean is left untouched when the helper or the bean is
        // missing.
        if (instance == null || bean==null) return;
        String msgId=bean.getMsgId();
        // Changes the caller's own object, so the bean reports read even if the update below
        // fails.
        bean.setIsRead(1);
        // The whole bean is serialized again, so the stored JSON is replaced entirely rather than
        // patched one field at a time.
        String gsonBean = GsonUtil.objectToJson(bean);

        SQLiteDatabase sqLiteDatabase=instance.getWritableDatabase();
        // Matches on the message id stored in _id; if several rows share that id all of them are
        // rewritten, and if none match nothing changes and no error reaches the caller.
        String sql="update "+NOTICE_TABLE+" set "+"jpush_bean=?"+" where "+BaseColumns._ID+"=?";
        try {
            // A failure is swallowed, and the return in catch still runs the finally block below.
            sqLiteDatabase.execSQL(sql,new String[]{gsonBean,msgId});
        }catch (Exception e){
            return;
        }finally {
            // Closes the database after every call, success or not; the next notice call opens it
            // again through the helper.
            sqLiteDatabase.close();
        }
    }

    /**
     * 删除
     */
    public void deleteNoticeFromMsgId(String id) {
        // An empty id returns before the database is opened.
        if (instance == null || TextUtils.isEmpty(String.valueOf(id))) return;

        SQLiteDatabase sqLiteDatabase=instance.getWritableDatabase();
        // Deletes every row with this _id no matter which uid it belongs to.
        String sql="delete from "+NOTICE_TABLE+" where "+ BaseColumns._ID+"=?";
        try {
            sqLiteDatabase.execSQL(sql,new String[]{id});
        }catch (Exception e){
            return;
        }finally {
            sqLiteDatabase.close();
        }
    }


    /**
     * 增加
     */
    public long insertNotice(JPushBean bean) {
        // Returns 0 without opening the database, the same value returned when an exception is
        // caught below.
        if (instance == null || bean==null) return 0;
        SQLiteDatabase sqLiteDatabase=instance.getWritableDatabase();
        long num=0;
        try {
            ContentValues values = new ContentValues();
            values.put("jpush_bean", GsonUtil.objectToJson(bean));
            // Rows are tagged with the uid current at insert time, which is the value
            // readNoticeList and removeAllNoticeList later filter on.
            values.put("uid", UserHelp.getUid());
            // The message id goes into the text _id column; because that column is not unique,
            // inserting the same bean twice produces two rows.
            values.put(BaseColumns._ID, bean.getMsgId());
            // insert gives the new row's rowid, or -1 if SQLite rejects the row; callers therefore
            // see -1 for a failed insert and 0 for a skipped call or a thrown exception.
            num= sqLiteDatabase.insert(NOTICE_TABLE, null, values);
        }catch (Exception e){
            return 0;
        }finally {
            sqLiteDatabase.close();
        }
        return num;
    }

    private void delete(){
    }

    /**
     * 全部删除
     */
    public void removeAllNoticeList(){
        // This needs a login and clears only the notices of the logged-in uid.
        if (instance==null || !UserHelp.checkLogin()) return;

        // Scoped by uid, so only the current user's notices are removed.
        String sql="delete from "+NOTICE_TABLE+" where uid=?";
        SQLiteDatabase sqLiteDatabase=instance.getWritableDatabase();
        try {
            // Any failure is swallowed, and finally still closes the database.
            sqLiteDatabase.execSQL(sql,new String[]{UserHelp.getUid()});
        }catch (Exception e){
            return;
        }finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * 根据登录用户查询
     */
    public List<JPushBean> readNoticeList(){
        List<JPushBean> list=new ArrayList<>();
        // Without a helper or a login, the caller gets an empty, modifiable list instead of null.
        if (instance==null || !UserHelp.checkLogin()) return list;
        String sql="select * from "+NOTICE_TABLE+" where uid=?";
        SQLiteDatabase sqLiteDatabase=instance.getReadableDatabase();
        Cursor cursor=null;
        try {
            // The uid is passed as a bind argument rather than concatenated into the SQL.
            cursor=sqLiteDatabase.rawQuery(sql,new String[]{UserHelp.getUid()});
            while (cursor.moveToNext()){
                // select * returns columns in the order of CREATE_NOTICE_TABLE, so index 0 is
                // jpush_bean; the uid and _id columns are not read.
                String json=cursor.getString(0);
                JPushBean bean=GsonUtil.jsonToBean(json,JPushBean.class);
                list.add(bean);
            }
            // Flips the order the cursor produced; for example, rows returned as A, B, C come back
            // as C, B, A.
            if (list!=null && list.size()!=0)
                Collections.reverse(list);
        }catch (Exception e){
            // On an exception, the caller gets the beans parsed before the failure, which may be
            // an empty list.
            return list;
        }finally {
            // The cursor is closed before the database, and both closes run on success and on
            // failure.
            if (cursor!=null) cursor.close();
            sqLiteDatabase.close();
        }

        return list;
    }

    /**
     * 查找所有省份
     */
    public static List<DBRegion> getProvince(){
        List<DBRegion> list=new ArrayList<>();
        // Opens the writable database even though this is a read-only query, and stores it in the
        // shared db field that the next line uses.
        DBHelper.BeginOperation();
        // region_type 1 selects the seeded rows 2–35, giving 34 regions in a fresh database.
        Cursor cursor=db.rawQuery("select * from ztm_region where region_type = 1",null);
        while (cursor.moveToNext()) {
            DBRegion region=new DBRegion();
            // Indices 0–4 follow the column order of CREATE_TABLE_REGION: region_id, parent_id,
            // region_name, region_type, agency_id.
            region.setRegionId(cursor.getInt(0));
            region.setParentId(cursor.getInt(1));
            region.setRegionName(cursor.getString(2));
            region.setRegionType(cursor.getInt(3));
            region.setAgencyId(cursor.getInt(4));
            list.add(region);
        }
        // The cursor has to be closed before EndOperation closes the database and clears the
        // shared handle.
        cursor.close();
        DBHelper.EndOperation();
        return list;
    }

    /**
     * Returns the direct children of pid in the seeded tree. For example, pid 3 gives ids 36–51
     * plus 3401, which is 17 rows; pid 1 gives the same 34 rows as getProvince; pid 0 gives only
     * the root; an id with no children gives an empty list.
     */
    public static List<DBRegion> getCitiesByRegionId(int pid){
        List<DBRegion> list=new ArrayList<>();
        DBHelper.BeginOperation();
        // pid is bound as a string through string concatenation, because rawQuery takes only
        // String arguments.
        Cursor cursor=db.rawQuery("select * from ztm_region where parent_id=?",new String[]{pid+""});
        while (cursor.moveToNext()) {
            DBRegion region=new DBRegion();
            region.setRegionId(cursor.getInt(0));
            region.setParentId(cursor.getInt(1));
            region.setRegionName(cursor.getString(2));
            region.setRegionType(cursor.getInt(3));
            region.setAgencyId(cursor.getInt(4));
            list.add(region);
        }
        // Closing order is the same as in getProvince: the cursor first, then the shared database
        // through EndOperation.
        cursor.close();
        DBHelper.EndOperation();
        return list;
    }

}
