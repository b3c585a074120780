/*
 * Static tables for four screening packages, each made of three parallel arrays: a title array, a
 * nested array of test descriptions per title and a nested array of codes per title. Index i of a
 * title array lines up with index i of both nested arrays, and within a title the j-th description
 * pairs with the j-th code. In every table the three arrays have the same length and each title's
 * description and code arrays have equal lengths, so a caller can walk them with shared indices.
 */
package com.belleria.BCnurse.utils;

/**
 * Each code is a letter, a group number that rises by one per title, then a sub-item digit
 * counting from 1; for example, gongluanCode[9] is A111, A112 and A113, matching the three
 * descriptions in gongluanneirong[9]. Codes are unique only within one table: A51 names the fourth
 * gongluan title but the first chuoai title. The last yizhi title has a single empty description,
 * still paired with B181.
 */
public class Examination {
	/*检查项目名称*/
	public static String[] gongluanTitle = {"肾功能", "肝功能", "乙肝两对半",
			"丙型肝炎抗体测定", "性病全套", "生殖内分泌6项(月经第2-3天)\n(其中不含静脉采血、真空采血、真空采血针费用)",
			"凝血项5项", "外周血染色体核型(选)", "白带常规", "宫颈粘液", "尿常规", "基础内膜",
			"甲功五项", "AMH"};
	/* 检查具体项目*/
	public static String[][] gongluanneirong = {{"尿素测定", "肌肝测定(Cr)", "血清尿酸测定(UA)"},
			{"ALT,AST,ALP,GGT,TP,ALB,TB,DB"},
			{"HbsAg,HBsAB,HbeAb,HbeAg,HBcAb"}, {"HCV-lgG"},
			{"梅毒快速血浆反应素试验（RPR）", "人类免疫缺陷性病毒抗体（anti-HIV）"},
			{"P孕酮", "E2雌二醇", "FSH促卵泡刺激素", "LH黄体生成素", "PRL泌乳素", "T睾酮"},
			{"APTT", "PT", "FIB", "TT", "甲苯胺蓝纠正试验"},
			{"外周血染色体核型分析"}, {"白带RT"},
			{"衣原体（CT-DNA)", "解脲支原体（UU-DNA）", "淋球菌（NG-DAA）"},
			{"尿RT"}, {"在排卵后到下次月经阴超检查"}, {"甲功五项"}, {"抗缪勒氏激素检测"}};
	/* 检查代码*/
	public static String[][] gongluanCode = {{"A21", "A22", "A23"}, {"A31"},
			{"A41"}, {"A51"}, {"A61", "A62"}, {"A71", "A72", "A73", "A74", "A75",
			"A76"}, {"A81", "A82", "A83", "A84", "A85"},
			{"A91"}, {"A101"}, {"A111", "A112", "A113"}, {"A121"}, {"A131"},
			{"A141"}, {"A151"}};


	/*检查项目名称*/
	public static String[] chuoaiTitle = {"乙肝两对半", "丙型肝炎抗体测定",
			"甲功五项", "性病全套", "生殖内分泌6项（月经第2-3天） 其中不含静脉采血、真空采血器、真空采血针费用",
			"凝血项5项", "外周血染色体", "白带常规", "宫颈粘液", "尿常规", "肝功能", "肝肾功能",
			"抗缪勒氏激素检测"};
	/*具体项目*/
	public static String[][] chuoaiTitlecontent = {{"HAsAg,HAsAA,HAeAA,HAeAg,HAcAA"},
			{"HCV-IgG"}, {"T3、T4、TT3、TT4、TSH"},
			{"梅毒快速血浆反应素试验（RPR）", "人类免疫缺陷性病毒抗体（anti-HIV）"},
			{"P孕酮", "E2雌二醇", "FSH促卵泡刺激素", "LH黄体生成素", "PRL泌乳素", "T睾酮"},
			{"活化部分凝血活酶时间测定（APTT）", "血浆凝血酶原时间测定（PT）", "血浆纤维蛋白原测定（FIA）", "凝血酶时间测定（TT）", "甲苯胺蓝纠正试验"},
			{"外周血染色体"}, {"白带RT"},
			{"衣原体（CT-DNA)", "解脲支原体（UU-DNA）", "淋球菌（NG-DAA）"},
			{"尿RT"}, {"ALT,AST,ALP,GGT,TP,ALA,TA,DA"}, {"尿素测定", "肌酐测定", "血清尿酸测定"},
			{"AMH"}};
	/*代码*/
	public static String[][] chuoaiTitleCode = {{"A51"}, {"A61"}, {"A71"},
			{"A81", "A82"}, {"A91", "A92", "A93", "A94", "A95", "A96"},
			{"A101", "A102", "A103", "A104", "A105"}, {"A111"}, {"A121"},
			{"A131", "A132", "A133"}, {"A141"}, {"A151"}, {"A161", "A162", "A163"},
			{"A171"}};


	/*检查项目名称*/
	public static String[] yizhiTitle = {"液基薄层细胞学检查", "肾功能", "肝功能", "乙肝两对半", "丙型肝炎抗体测定",
			"甲功五项", "性病全套", "TORBH5项", "凝血象6项", "白带常规", "宫颈粘液", "尿常规", "基础内膜",
			"心率血压"};
	/*具体项目*/
	public static String[][] yizhineirong = {{"HCV-TBT"},
			{"尿素测定", "肌肝测定（Br）", "血清尿酸测定（UA）"},
			{"ALT,AST,ALP,GGT,TP,ALB,TB,DB"},
			{"HbsAg,HBsAB,HbeAb,HbeAg,HBcAb"}, {"HCV-lgG"},
			{"T3、T4、TT3、TT4、TSH"},
			{"梅毒快速血浆反应素试验（RPR）", "人类免疫缺陷性病毒抗体（anti-HIV）"},
			{"弓形体抗体测定IgG,IgM", "风疹病毒抗体测定IgG,IgM",
					"巨细胞病毒抗体测定IgG,IgM", "单纯疱疹病毒2型抗体测定IgG，IgM"},
			{"活化部分凝血活酶时间测定（APTT）", "血浆凝血酶原时间测定（PT）",
					"血浆纤维蛋白原测定（FIB）", "凝血酶时间测定（TT）",
					"甲苯胺蓝纠正试验", "D-二聚体"}, {"白带RT"},
			{"衣原体(CT-DNA)", "解脲支原体（UU-DNA）", "淋球菌（NG-DAA）"},
			{"尿RT"}, {"在排卵后到下次月经前经阴超检查"}, {""}};
	/*检查代码*/
	public static String[][] yizhiCode = {{"B51"},
			{"B61", "B62", "B63"}, {"B71"}, {"B81"}, {"B91"},
			{"B101"}, {"B111", "B112"},
			{"B121", "B122", "B123", "B124"},
			{"B131", "B132", "B133", "B134", "B135", "B136"}, {"B141"},
			{"B151", "B152", "B153"}, {"B161"}, {"B171"}, {"B181"}
	};


	/*男性筛查检查项目名称*/
	public static String[] manTitle = {"乙肝两对半", "丙型肝炎抗体测定", "性病全套", "外周血染色体", "宫颈粘液",
			"精液常规", "地中海贫血"};
	/*具体项目*/
	public static String[][] manneirong = {{"HbsCg,HBsCB,HbeCb,HbeCg,HBcCb"},
			{"HCV-IgG"},
			{"梅毒快速血浆反应素试验（RPR）", "人类免疫缺陷性病毒抗体（Cnti-HIV）"},
			{"外周血染色体"},
			{"衣原体（CT-DNC", "解脲支原体（UU-DNC）", "淋球菌（NG-DCC）"},
			{"精液常规"},
			{"地中海贫血-G-6PD（两广客户）"}};
	/*具体项目代码*/
	public static String[][] manCode = {{"C41"}, {"C51"}, {"C61",
			"C62"}, {"C71"}, {"C81", "C82", "C83"}, {"C91"}, {"C101"}};

}
