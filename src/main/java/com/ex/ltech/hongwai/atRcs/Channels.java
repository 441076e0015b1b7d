/*
 * Holds a fixed list of Chinese television channel names as one block of text, one name per line.
 * It covers national, provincial, city and special-interest channels.
 */
package com.ex.ltech.hongwai.atRcs;

/**
 * Exposes the list only through the public data field; it has no methods to split the text or look
 * up entries.
 */
public class Channels {

    /**
     * Every name, including the last, ends with a newline, so splitting on "\n" gives one entry
     * per channel with no empty entry at the end. The final entry keeps two trailing spaces. A few
     * names add a description in brackets or after a space, so callers that match on names may
     * need to trim or cut them.
     */
    public String data = "cctv-1\n" +
            "cctv-2\n" +
            "cctv-3\n" +
            "cctv-4\n" +
            "cctv-5\n" +
            "cctv-6\n" +
            "cctv-7\n" +
            "cctv-8\n" +
            "cctv-9\n" +
            "cctv-10\n" +
            "cctv-11\n" +
            "cctv-12\n" +
            "cctv-新闻\n" +
            "cctv-少儿\n" +
            "cctv-音乐\n" +
            "CCTV-NEWS中央电视台英语新闻频道\n" +
            "发现之旅\n" +
            "天津卫视\n" +
            "天津电视台新闻频道\n" +
            "天津电视台文艺频道\n" +
            "天津电视台影视频道\n" +
            "天津电视台都市频道\n" +
            "天津电视台体育频道\n" +
            "天津电视台科教频道\n" +
            "天津电视台少儿频道\n" +
            "三佳购物频道\n" +
            "浙江卫视\n" +
            "钱江频道\n" +
            "浙江经视\n" +
            "浙江教视(浙江电视台教育科技频道)\n" +
            "浙江影视频道\n" +
            "浙江民视(浙江电视台民生休闲频道)\n" +
            "浙江公视(浙江电视台公共·新农村频道)\n" +
            "浙江电视台少儿频道\n" +
            "湖南卫视\n" +
            "金鹰卡通\n" +
            "快乐购频道\n" +
            "湖南经视\n" +
            "湖南电视台都市频道\n" +
            "湖南电视台娱乐频道\n" +
            "湖南电视台电视剧频道\n" +
            "湖南公共频道\n" +
            "湖南电影频道\n" +
            "金鹰纪实频道\n" +
            "湖南时尚频道\n" +
            "湖南卫视国际频道\n" +
            "黑龙江卫视\n" +
            "黑龙江电视台影视频道\n" +
            "黑龙江电视台文艺频道\n" +
            "黑龙江电视台都市频道\n" +
            "黑龙江电视台新闻频道\n" +
            "黑龙江电视台公共频道\n" +
            "黑龙江电视台少儿频道\n" +
            "黑龙江电视台导视频道\n" +
            "黑龙江电视台考试频道\n" +
            "深圳卫视\n" +
            "深圳电视台都市频道\n" +
            "深圳电视台电视剧频道\n" +
            "深圳电视台财经生活频道\n" +
            "深圳电视台娱乐频道\n" +
            "深圳电视台体育健康频道\n" +
            "深圳电视台少儿频道\n" +
            "深圳电视台公共频道\n" +
            "BTV-1\n" +
            "BTV-2\n" +
            "BTV-3\n" +
            "BTV-4\n" +
            "BTV-5\n" +
            "BTV-6\n" +
            "BTV-7\n" +
            "BTV-8\n" +
            "BTV-9\n" +
            "BTV-10 浙江电视台留学频道\n" +
            "茶频道\n" +
            "快乐垂钓频道\n" +
            "先锋乒羽频道\n" +
            "北广传媒优优宝贝电视频道\n" +
            "游戏风云\n" +
            "游戏竞技\n" +
            "动漫秀场频道\n" +
            "女性时尚频道\n" +
            "第一剧场\n" +
            "风云足球\n" +
            "中央电视台央视文化精品频道\n" +
            "世界地理频道\n" +
            "新动漫  \n";
}
