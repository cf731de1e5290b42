/*
 * Holds two fixed text values as constants of an interface with no methods, so other code reads
 * them as LocalConfig.globalConfig and LocalConfig.operationConfig without creating anything. Each
 * value is built by joining many string literal segments with +, and nothing in this file reads,
 * parses or checks the text, so a bad edit here shows up only where the constants are used.
 */
package com.zennevex.shikamaru.data.util;

/**
 * The interface adds no behaviour and needs no implementing class; its fields are implicitly
 * public, static and final, so they cannot be reassigned at run time. A class that implements it
 * only gains the short, unqualified names for the two fields. Because both values are constant
 * expressions, classes that use them may carry the text itself rather than a lookup, so after
 * changing either string, rebuild every class that refers to it rather than only this one.
 */
public interface LocalConfig {

    /**
     * Every segment except the last ends in the newline escape, so the joined value holds a line
     * break after each segment, and anything that consumes the string receives those breaks as
     * part of the text. The final segment has no trailing newline, so the value ends directly on
     * its last character. Its first two segments are the same text as the first two segments of
     * operationConfig, which is worth keeping in mind when comparing or replacing either one.
     * Treat the whole literal as a single unit: splitting, reordering or trimming segments changes
     * the value that readers of the constant receive.
     */
    String globalConfig =
            "rO0ABXNyADdjb20uZ29vZ2xlLnByb3RvYnVmLkdlbmVyYXRlZE1lc3NhZ2VMaXRlJFNlcmlhbGl6\n" +
            "ZWRGb3JtAAAAAAAAAAACAAJbAAdhc0J5dGVzdAACW0JMABBtZXNzYWdlQ2xhc3NOYW1ldAASTGph\n" +
            "dmEvbGFuZy9TdHJpbmc7eHB1cgACW0Ks8xf4BghU4AIAAHhwAAAd6wjIARrlOwoHGNK6u+PhK8IM\n" +
            "2DsIARIiCgbmt7HlnLMSBjQ0MDMwMBndABpCIYs2QCEJ+aBns4NcQBIiCgblub/lt54SBjQ0MDEw\n" +
            "MBlTkQpjCyE3QCG3lzRG61BcQBIiCgbplb/mspkSBjQzMDEwMBkLe9rhrzE8QCEMI72o3T5cQBIk\n" +
            "CgbljJfkuqwSBjExMDEwMBmwHvet1vNDQCHNI38w8BldQCgBEiQKBuS4iua1txIGMzEwMTAwGXdJ\n" +
            "nBVROz9AIaSpnsw/Xl5AKAESJAoG6IuP5beeEgYzMjA1MDAZ8xsmGqRMP0Ah5gXYR6cnXkAoARIk\n" +
            "Cgbmna3lt54SBjMzMDEwMBnc8Lvplkk+QCHVXG4w1AleQCgBEiQKBumdkuWymxIGMzcwMjAwGQ4U\n" +
            "eCefCkJAIQXbiCe7Fl5AKAEarQoKATASUQoG5oi35Z6LEJADGAIiCxIEMeWupBoDNDAxIgsSBDLl\n" +
            "rqQaAzQwMiILEgQz5a6kGgM0MDMiCxIENOWupBoDNDA0IgwSBTQr5a6kGgM0MTAoAxKSAQoG6Z2i\n" +
            "56evEKwCGAIiEhILNTDlubPku6XkuIsaAzMwMSIPEgg1MC03MOW5sxoDMzAyIg8SCDcwLTkw5bmz\n" +
            "GgMzMDMiEBIJOTAtMTIw5bmzGgMzMDQiERIKMTIwLTE1MOW5sxoDMzA1IhESCjE1MC0yMDDlubMa\n" +
            "AzMwNiITEgwyMDDlubPku6XkuIoaAzMwNygDEpoBCgbllK7ku7cQyAEYAiITEgwyMDDkuIfku6Xk\n" +
            "uIsaAzIxMCIREgoyMDAtMzAw5LiHGgMyMjAiERIKMzAwLTQwMOS4hxoDMjI1IhESCjQwMC01MDDk\n" +
            "uIcaAzIzMCIREgo1MDAtODAw5LiHGgMyMzUiEhILODAwLTEwMDDkuIcaAzI0MCIUEg0xMDAw5LiH\n" +
            "5Lul5LiKGgMyNDUoARKyAQoG56ef6YeREPoBGAIiEBIJNTAw5Lul5LiLGgMyNTEiEhILNTAwLTEw\n" +
            "MDDlhYMaAzI1MiITEgwxMDAwLTIwMDDlhYMaAzI1MyITEgwyMDAwLTMwMDDlhYMaAzI1NCITEgwz\n" +
            "MDAwLTUwMDDlhYMaAzI1NSITEgw1MDAwLTgwMDDlhYMaAzI1NiIUEg04MDAwLTEwMDAw5YWDGgMy\n" +
            "NTciERIKMeS4h+S7peS4ihoDMjU4KAIaRQoG5bGC6auYELwFGAIiEBIJ5L2O5qW85bGCGgM3MDEi\n" +
            "EBIJ5Lit5qW85bGCGgM3MDIiEBIJ6auY5qW85bGCGgM3MDMoAxqxAQoG5pyd5ZCREPQDGAIiDRIG\n" +
            "5pyd5LicGgM1MTAiDRIG5pyd6KW/GgM1MDUiDRIG5pyd5Y2XGgM1MDIiDRIG5pyd5YyXGgM1MDgi\n" +
            "ExIM5Y2X5YyX6YCa6YCPGgM1MDMiDRIG5Lic5Y2XGgM1MDEiDRIG6KW/5Y2XGgM1MDQiDRIG6KW/\n" +
            "5YyXGgM1MDciDRIG5Lic5YyXGgM1MDkiExIM5Lic6KW/6YCa6YCPGgM1MDYoAxpPCgbmpbzpvoQQ\n" +
            "2AQYAiIOEgc15bm05YaFGgM2MDEiDhIHNS0xMOW5tBoDNjAyIg8SCDEwLTIw5bm0GgM2MDMiDRIG\n" +
            "MjDlubQrGgM2MDQoASJFEGQYASITEgzpu5jorqTmjpLluo8aAzEwMCITEgzmnIDov5Hmm7TmlrAa\n" +
            "AzEwMSITEgzmnIDov5Hlj5HluIMaAzEwOSgDIoMBCg/mjInlh7rllK7ku7fmoLwQbhgBIhkSEuWN\n" +
            "leS7t+S7juS9juWIsOmrmBoDMTAzIhkSEuWNleS7t+S7jumrmOWIsOS9jhoDMTAyIhkSEuaAu+S7\n" +
            "t+S7juS9juWIsOmrmBoDMTA1IhkSEuaAu+S7t+S7jumrmOWIsOS9jhoDMTA0KAEiTgoP5oyJ5Ye6\n" +
            "56ef5Lu35qC8EJYBGAEiGRIS56ef6YeR5LuO5L2O5Yiw6auYGgMxNTMiGRIS56ef6YeR5LuO6auY\n" +
            "5Yiw5L2OGgMxNTIoAiKEAQoP5oyJ5oi/5bGL5oOF5Ya1EKoBGAEiGRIS6Z2i56ev5LuO5bCP5Yiw\n" +
            "5aSnGgMxNzEiGRIS6Z2i56ev5LuO5aSn5Yiw5bCPGgMxNzIiGRIS5qW85bGC5LuO5L2O5Yiw6auY\n" +
            "GgMxNzMiGRIS5qW85bGC5LuO6auY5Yiw5L2OGgMxNzQoAxqyCgoGNDQwMzAwElEKBuaIt+WeixCQ\n" +
            "AxgCIgsSBDHlrqQaAzQwMSILEgQy5a6kGgM0MDIiCxIEM+WupBoDNDAzIgsSBDTlrqQaAzQwNCIM\n" +
            "EgU0K+WupBoDNDEwKAMSkgEKBumdouenrxCsAhgCIhISCzUw5bmz5Lul5LiLGgMzMDEiDxIINTAt\n" +
            "NzDlubMaAzMwMiIPEgg3MC05MOW5sxoDMzAzIhASCTkwLTEyMOW5sxoDMzA0IhESCjEyMC0xNTDl\n" +
            "ubMaAzMwNSIREgoxNTAtMjAw5bmzGgMzMDYiExIMMjAw5bmz5Lul5LiKGgMzMDcoAxKaAQoG5ZSu\n" +
            "5Lu3EMgBGAIiExIMMjAw5LiH5Lul5LiLGgMyMTAiERIKMjAwLTMwMOS4hxoDMjIwIhESCjMwMC00\n" +
            "MDDkuIcaAzIyNSIREgo0MDAtNTAw5LiHGgMyMzAiERIKNTAwLTgwMOS4hxoDMjM1IhISCzgwMC0x\n" +
            "MDAw5LiHGgMyNDAiFBINMTAwMOS4h+S7peS4ihoDMjQ1KAESsgEKBuenn+mHkRD6ARgCIhASCTUw\n" +
            "MOS7peS4ixoDMjUxIhISCzUwMC0xMDAw5YWDGgMyNTIiExIMMTAwMC0yMDAw5YWDGgMyNTMiExIM\n" +
            "MjAwMC0zMDAw5YWDGgMyNTQiExIMMzAwMC01MDAw5YWDGgMyNTUiExIMNTAwMC04MDAw5YWDGgMy\n" +
            "NTYiFBINODAwMC0xMDAwMOWFgxoDMjU3IhESCjHkuIfku6XkuIoaAzI1OCgCGkUKBuWxgumrmBC8\n" +
            "BRgCIhASCeS9jualvOWxghoDNzAxIhASCeS4realvOWxghoDNzAyIhASCemrmOalvOWxghoDNzAz\n" +
            "KAMasQEKBuacneWQkRD0AxgCIg0SBuacneS4nBoDNTEwIg0SBuacneilvxoDNTA1Ig0SBuacneWN\n" +
            "lxoDNTAyIg0SBuacneWMlxoDNTA4IhMSDOWNl+WMl+mAmumAjxoDNTAzIg0SBuS4nOWNlxoDNTAx\n" +
            "Ig0SBuilv+WNlxoDNTA0Ig0SBuilv+WMlxoDNTA3Ig0SBuS4nOWMlxoDNTA5IhMSDOS4nOilv+mA\n" +
            "mumAjxoDNTA2KAMaTwoG5qW86b6EENgEGAIiDhIHNeW5tOWGhRoDNjAxIg4SBzUtMTDlubQaAzYw\n" +
            "MiIPEggxMC0yMOW5tBoDNjAzIg0SBjIw5bm0KxoDNjA0KAEiRRBkGAEiExIM6buY6K6k5o6S5bqP\n" +
            "GgMxMDAiExIM5pyA6L+R5pu05pawGgMxMDEiExIM5pyA6L+R5Y+R5biDGgMxMDkoAyKDAQoP5oyJ\n" +
            "5Ye65ZSu5Lu35qC8EG4YASIZEhLljZXku7fku47kvY7liLDpq5gaAzEwMyIZEhLljZXku7fku47p\n" +
            "q5jliLDkvY4aAzEwMiIZEhLmgLvku7fku47kvY7liLDpq5gaAzEwNSIZEhLmgLvku7fku47pq5jl\n" +
            "iLDkvY4aAzEwNCgBIk4KD+aMieWHuuenn+S7t+agvBCWARgBIhkSEuenn+mHkeS7juS9juWIsOmr\n" +
            "mBoDMTUzIhkSEuenn+mHkeS7jumrmOWIsOS9jhoDMTUyKAIihAEKD+aMieaIv+Wxi+aDheWGtRCq\n" +
            "ARgBIhkSEumdouenr+S7juWwj+WIsOWkpxoDMTcxIhkSEumdouenr+S7juWkp+WIsOWwjxoDMTcy\n" +
            "IhkSEualvOWxguS7juS9juWIsOmrmBoDMTczIhkSEualvOWxguS7jumrmOWIsOS9jhoDMTc0KAMi\n" +
            "2gcKBjQ0MDMwMBILCgbkuI3pmZASATASjAEKBue9l+a5lhIGNDQwMzAzGgbkuI3pmZAaBuW4g+W/\n" +
            "gxoJ5a6d5a6J5Y2XGgbnv6Dnq7kaCeiUoeWxi+WbtBoG5Lic6ZeoGgnpu4TotJ3lsq0aBua0qua5\n" +
            "lhoG6I6y5aGYGgbms6XlspcaCeS6uuawkeWNlxoG5rC05bqTGgbnrIvlspcaBumTtua5lhLEAQoG\n" +
            "56aP55SwEgY0NDAzMDQaBuS4jemZkBoJ5YWr5Y2m5bKtGgnkv53nqI7ljLoaCeeslOaetuWxsRoJ\n" +
            "6L2m5YWs5bqZGg/npo/nlLDkuK3lv4PljLoaBueah+WylxoG5Y2O5by6Ggbmma/nlLAaBuiOsuiK\n" +
            "sRoG5qKF5p6XGgzlhpznp5HkuK3lv4MaBuS4iuatpRoG55+z5Y6mGgnkuIrkuIvmspkaCemmmeic\n" +
            "nOa5lhoG5paw5rSyGgnnq7nlrZDmnpcSegoG5Y2X5bGxEgY0NDAzMDUaBuS4jemZkBoJ5Y2O5L6o\n" +
            "5Z+OGgblkI7mtbcaCeenkeaKgOWbrRoG5Y2X5aS0Gg/ljZflsbHkuK3lv4PljLoaBuWNl+ayuRoG\n" +
            "5YmN5rW3Ggbom4flj6MaBuilv+S4vRoJ5rex5Zyz5rm+ElkKBuWuneWuiRIGNDQwMzA2GgbkuI3p\n" +
            "mZAaD+WuneWuieS4reW/g+WMuhoG56aP5rC4Ggbmnb7lspcaBuaymeS6lRoG55+z5bKpGgbopb/k\n" +
            "uaEaBuaWsOWuiRJRCgbpvpnlspcSBjQ0MDMwNxoG5LiN6ZmQGgbluIPlkIkaBuWdgueUsBoG5qiq\n" +
            "5bKXGg/pvpnlspfkuK3lv4Pln44aBuW5s+a5lhoG5Z2q5ZywEjYKBuebkOeUsBIGNDQwMzA4Ggbk\n" +
            "uI3pmZAaBuaiheaymRoJ5rKZ5aS06KeSGgnnm5DnlLDmuK8SLwoM5Z2q5bGx5paw5Yy6EgdfNDQw\n" +
            "MzA5GgbkuI3pmZAaBuWdkeaikxoG5Z2q5bGxEjcKDOWkp+m5j+aWsOWMuhIHXzQ0MDMxMBoG5LiN\n" +
            "6ZmQGgblpKfpuY8aBuiRtea2jBoG5Y2X5r6zEj8KDOm+meWNjuaWsOWMuhIHXzQ0MDMxMRoG5LiN\n" +
            "6ZmQGgblpKfmtaoaBuingua+nBoG6b6Z5Y2OGgbmsJHmsrsSLwoM5YWJ5piO5paw5Yy6EgdfNDQw\n" +
            "MzEyGgbkuI3pmZAaBuWFrOaYjhoG5YWJ5piOGi8KBzHlj7fnur8SBuS4jemZkBIM5LiW55WM5LmL\n" +
            "56qXEgbmt7HlpKcSBuahg+WbrSK3EgoGNDQwMTAwEgsKBuS4jemZkBIBMBKtAQoJ6I2U5rm+5Yy6\n" +
            "EgY0NDAxMDMaBuS4jemZkBoJ6ZmI5a6256WgGgnkuJzpo47opb8aBuiKs+adkRoJ546v5biC6KW/\n" +
            "Ggbpu4TlspAaBum7hOaymRoJ6Iqx5Zyw5rm+Ggbnqpblj6MaBuWdkeWPoxoG5rWB6IqxGgnljZfl\n" +
            "srjot68aBuahpeS4rRoG6KW/5YWzGgbopb/mnZEaBuebkOatpRoJ5Lit5bGx5YWrEocCCgnotorn\n" +
            "p4DljLoSBjQ0MDEwNBoG5LiN6ZmQGgnljJfkuqzot68aCeWkp+aymeWktBoJ5Lic5bed6LevGgnk\n" +
            "uJzpo47kuJwaBuS4nOWxsRoJ5LqM5rKZ5bKbGgnlhbHlkozot68aCeeOr+W4guS4nBoM5rW354+g\n" +
            "5bm/5Zy6Ggnpu4ToirHlspcaCeW7uuiuvui3rxoJ6Kej5pS+5YyXGgnop6PmlL7ljZcaCem6k+aZ\n" +
            "r+i3rxoJ5Yac6K6y5omAGgnnm5jnpo/ot68aCeawtOiNq+i3rxoG5reY6YeRGgzkupTnvormlrDl\n" +
            "n44aBuWwj+WMlxoJ6KW/6Zeo5Y+jGgbmnajnrpUSigIKCea1t+ePoOWMuhIGNDQwMTA1GgbkuI3p\n" +
            "mZAaBuWuneWylxoJ5ruo5rGf5LicGgnmu6jmsZ/opb8aCea7qOaxn+S4rRoJ5piM5bKX6LevGgbo\n" +
            "taTlspcaCeS4nOaZk+WNlxoP5bel5Lia5aSn6YGT5YyXGg/lt6XkuJrlpKfpgZPljZcaD+W5v+W3\n" +
            "nuWkp+mBk+WNlxoM5rGf5Y2X5aSn6YGTGgnmsZ/ljZfopb8aCeaxn+eHlei3rxoG5a6i5p2RGgbm\n" +
            "sqXmu5gaBum5reaxnxoG5Y2X5rSyGgbnkLbmtLIaCeWJjei/m+i3rxoJ5paw5riv6KW/GgnkuIvm\n" +
            "uKHot68aBuS4reWkpxK5AwoJ5aSp5rKz5Yy6EgY0NDAxMDYaBuS4jemZkBoG6ZW/5rm0Ggbovabp\n" +
            "mYIaBuWykeadkRoG5Lic56uZGgbkuJzlnIMaCeS4nOiOnuW6hBoG5bKX6aG2GhLljY7mma/mlrDl\n" +
            "n47npL7ljLoaEuaxh+aZr+aWsOWfjuekvuWMuhoG6buE5p2RGgnnp5Hpn7Xot68aBum+mea0nhoJ\n" +
            "6b6Z5Y+j6KW/Ggnpvpnlj6PkuJwaBuaymeaysxoJ5rKZ5aSq5Y2XGgnnn7PniYzmoaUaBuS4iuek\n" +
            "vhoJ5aSp5rKz5YyXGgzlpKnmsrPlhazlm60aCeWkqeays+WNlxoM5L2T6IKy5Lit5b+DGgnkvZPo\n" +
            "grLopb8aCeWkqea2pui3rxoG5qOg5LiLGg/lpKnmsrPlrqLov5Dnq5kaBuS6lOWxsRoM5LqU5bGx\n" +
            "6Lev5Y+jGgblkZjmnZEaBueypOWephoP5ZGY5p2R5Zub5qiq6LevGg/lkZjmnZHkuozmqKrot68a\n" +
            "BueHleWhmBoP54+g5rGf5paw5Z+O6KW/Gg/nj6DmsZ/mlrDln47kuK0aD+ePoOaxn+aWsOWfjuS4\n" +
            "nBKgAgoJ55m95LqR5Yy6EgY0NDAxMTEaBuS4jemZkBoP55m95LqR5aSn6YGT5YyXGg/nmb3kupHl\n" +
            "pKfpgZPljZcaCeW5v+iKsei3rxoJ5qGC6Iqx5bKXGgnlub/lm63ot68aD+W5v+W3nuWkp+mBk+WM\n" +
            "lxoG6buE55+zGgbpu4TovrkaCeacuuWcuui3rxoG5rGf5aSPGgzlmInnpr7mnJvlspcaBuS6rOa6\n" +
            "qhoM6YeR5rKZ5rSy5Y2XGgzph5HmspnmtLLljJcaCee9l+WGsuWbtBoG6b6Z5b2SGgnmooXoirHl\n" +
            "m60aBuWNl+a5lhoG5Lq65ZKMGgnkuInlhYPph4waBuefs+S6lRoG5ZCM5ZKMGgnlkIzlvrflm7Qa\n" +
            "BuaWsOW4ghJrCgnpu4Tln5TljLoSBjQ0MDExMhoG5LiN6ZmQGgnlpKfmspnlnLAaCeS4sOS5kOi3\n" +
            "rxoM5byA5Y+R5Lic5Yy6GgzlvIDlj5Hopb/ljLoaDOW8gOWIm+Wkp+mBkxoG6JCd5bKXGgbmlofl\n" +
            "hrISpAIKCeeVquemuuWMuhIGNDQwMTEzGgbkuI3pmZAaBuWkp+efsxoJ5aSn5a2m5Z+OGg/lub/l\n" +
            "t57pm4XlsYXkuZAaBuWNjuWNlxoV5Y2O5Y2X56Kn5qGC5Zut56S+5Yy6Ggnph5HlsbHosLcaBua0\n" +
            "m+a6qhoG5Y2X5rWmGgbnpYjnpo8aDOeliOemj+aWsOWMuhoM56WI56aP5Lit5Yy6Ggbmspnmub4a\n" +
            "Buefs+eigRoJ5biC5qGl5YyXGgnluILmoaXkuJwaCeW4guahpeWNlxoJ5biC5qGl6KW/GhXpobrl\n" +
            "vrfnoqfmoYLlm63npL7ljLoaBuefs+alvBoP5pif5rKz5rm+56S+5Yy6Ggbljqbmu5gaCeS6mui/\n" +
            "kOWfjhoG6ZKf5p2REogBCgnoirHpg73ljLoSBjQ0MDExNBoG5LiN6ZmQGgboirHlsbEaBuiKseS4\n" +
            "nBoG5pen5Yy6Ggnlu7rorr7ljJcaDOmVnOa5luWkp+mBkxoJ576O5p6X5rmWGgbni67lsq0aDOWx\n" +
            "seWJjeWkp+mBkxoJ6ZOB6Lev6KW/Ggbngq3mraUaBuaWsOWMuhIzCgnljZfmspnljLoSBjQ0MDEx\n" +
            "NRoG5LiN6ZmQGgblpKflspcaBuaXp+mVhxoG6YeR5rSyElsKCeS7juWMluWMuhIGNDQwMTE3Ggbk\n" +
            "uI3pmZAaDOS7juWMlumDiuWMuhoP6KGX5Y+j5Lit5b+D5Yy6GgnmsZ/ln5TooZcaCeWkquW5s+mV\n" +
            "hxoJ5rip5rOJ6ZWHEpcBCgnlop7ln47ljLoSBjQ0MDExOBoG5LiN6ZmQGgnlh6Tlh7Dln44aCeW5\n" +
            "v+WbreS4nBoM5oyC57u/5paw5Z+OGg/ojZTln47lpKfpgZPljJcaD+iNlOWfjuWkp+mBk+WNlxoJ\n" +
            "5paw5aGY5Y2XGgnmlrDloZjljJcaBuawuOWSjBoG5aKe5rGfGgbkuK3mlrAaBuacseadkRovCgcx\n" +
            "5Y+357q/EgbkuI3pmZASDOS4lueVjOS5i+eqlxIG5rex5aSnEgbmoYPlm60izgkKBjQzMDEwMBIL\n" +
            "CgbkuI3pmZASATAS2QEKCeiKmeiTieWMuhIGNDMwMTAyGgbkuI3pmZAaDOiKmeiTieW5v+WcuhoP\n" +
            "6IqZ6JOJ5Yy65pS/5bqcGgnngavovabnq5kaCea1j+WfjuahpRoP5rWP6Ziz5rKz5aSn5qGlGg/p\n" +
            "moblubPnp5HmioDlm60aCemprOeOi+WghhoJ5bm05ZiJ5rmWGgzmsb3ovabkuJznq5kaCeivhuWt\n" +
            "l+WyrRoM5LqU5LiA5bm/5Zy6GgzmmZrmiqXlpKfpgZMaD+S4h+WutuS4veW5v+WcuhoJ6KKB5a62\n" +
            "5bKtErABCgnlpKnlv4PljLoSBjQzMDEwMxoG5LiN6ZmQGgnnmb3mspnot68aDOiKmeiTieWNl+i3\n" +
            "rxoS6buE5YW06Lev5q2l6KGM6KGXGgnpu4TlnJ/lsq0aCemHkeebhuWyrRoG5pqu5LqRGgnljZfm\n" +
            "uZbot68aBua1puayhRoJ5Lmm6Zmi6LevGgnnnIHmlL/lupwaCea2guWutuWGshoJ5paw5byA6ZO6\n" +
            "Ggnlj4vosIrot68SzQEKCeWys+m6k+WMuhIGNDMwMTA0GgbkuI3pmZAaDOa7qOaxn+aWsOWfjhoJ\n" +
            "5aSn5a2m5Z+OGgzmnqvmnpfkuIDot68aBuWQq+a1phoM6YeR5pif5aSn6YGTGgbpupPosLcaCeai\n" +
            "hea6qua5lhoM5rG96L2m6KW/56uZGgnmuoHmub7plYcaCeW4guaUv+W6nBoM5qGQ5qKT5Z2h6Lev\n" +
            "Gg/muZjpm4XkuInljLvpmaIaCemTtuebhuWyrRoS5rSL5rmW5rm/5Zyw5YWs5ZutEoUBCgnlvIDn\n" +
            "po/ljLoSBjQzMDEwNRoG5LiN6ZmQGgznpo/lhYPopb/ot68aDOW5v+eUteS4reW/gxoP5byA56aP\n" +
            "5Yy65pS/5bqcGgnmnb7moYLlm60aCeWbm+aWueWdqhoJ5LyN5a625bKtGg/np4Dls7DlsbHlhazl\n" +
            "m60aCeS4reWxseS6rRLGAQoJ6Zuo6Iqx5Yy6EgY0MzAxMTEaBuS4jemZkBoJ6LWk5bKX5YayGgbk\n" +
            "uJzloZgaBumrmOahpRoJ5bm/5rWO5qGlGgnkvq/lrrbloZgaBue6ouaYnxoM5LqV5rm+5a2Q6Lev\n" +
            "Ggzmsb3ovabljZfnq5kaCeagkeacqOWyrRoM6Z+25bGx5Y2X6LevGgzmrablub/mlrDln44aBueq\n" +
            "keWyrRoJ6Zuo6Iqx5LqtGg/pm6joirHljLrmlL/lupwaCeW3puWutuWhmBJhCgnmnJvln47ljLoS\n" +
            "BjQzMDExMhoG5LiN6ZmQGgnph5HmmJ/ljJcaDOmbt+mUi+Wkp+mBkxoM5pmu55Ge5aSn6YGTGg/m\n" +
            "nJvln47ljLrmlL/lupwaDOacm+WfjuWFtuS7lhImCgnplb/mspnljr8SBjQzMDEyMRoG5LiN6ZmQ\n" +
            "Ggnplb/mspnljr8SIwoJ5a6B5Lmh5Y6/EgY0MzAxMjQaBuS4jemZkBoG5a6B5LmhEiYKCea1j+mY\n" +
            "s+W4ghIGNDMwMTgxGgbkuI3pmZAaCea1j+mYs+W4ghovCgcx5Y+357q/EgbkuI3pmZASDOS4lueV\n" +
            "jOS5i+eqlxIG5rex5aSnEgbmoYPlm60qCAoG5LiN6ZmQKg8KCjHlhazph4zlhoUQ6AcqDwoKMuWF\n" +
            "rOmHjOWGhRDQDyoPCgoz5YWs6YeM5YaFELgXKg8KCjTlhazph4zlhoUQoB8qDwoKNeWFrOmHjOWG\n" +
            "hRCIJ3QAMGNvbS5mYW5nZ2Vlay5zaGlrYW1hcnUucHJvdG9idWYuU2ttck1haW4kU2ttck1zZw==";

    /**
     * This is built the same way as globalConfig, but here the last segment also ends in a newline
     * escape, so this value ends with a line break while globalConfig does not. It is far shorter,
     * with eight segments against the much longer run above, and shares the same opening segments.
     * Any change to spacing or line breaks inside the literal changes the exact characters
     * delivered to callers, so edit it only by replacing the whole value.
     */
    String operationConfig =
            "rO0ABXNyADdjb20uZ29vZ2xlLnByb3RvYnVmLkdlbmVyYXRlZE1lc3NhZ2VMaXRlJFNlcmlhbGl6\n" +
            "ZWRGb3JtAAAAAAAAAAACAAJbAAdhc0J5dGVzdAACW0JMABBtZXNzYWdlQ2xhc3NOYW1ldAASTGph\n" +
            "dmEvbGFuZy9TdHJpbmc7eHB1cgACW0Ks8xf4BghU4AIAAHhwAAAA9AjKARruAQoHGO3jwuPhK9IM\n" +
            "4QEIARLcAQoBMBJuCgfmoIfpopgxEhVodHRwczovL3d3dy5iYWlkdS5jb20aTGh0dHBzOi8vZmFu\n" +
            "Z3l1YW50dXBpYW4ub3NzLWNuLXNoZW56aGVuLmFsaXl1bmNzLmNvbS9jb21tb24vYXBwX29uYnJv\n" +
            "YWRfMS5qcGcaZwgUEICg3Py7KxoVaHR0cHM6Ly93d3cuYmFpZHUuY29tIkVodHRwczovL2Zhbmd5\n" +
            "dWFudHVwaWFuLm9zcy1jbi1zaGVuemhlbi5hbGl5dW5jcy5jb20vY29tbW9uL2NfYWR2LndlYnB0\n" +
            "ADBjb20uZmFuZ2dlZWsuc2hpa2FtYXJ1LnByb3RvYnVmLlNrbXJNYWluJFNrbXJNc2c=\n";
}
