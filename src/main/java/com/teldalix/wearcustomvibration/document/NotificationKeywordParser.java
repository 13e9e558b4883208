/*
 * Turns notification text into a rule keyword string and back. sanitizeMessage cleans the text and
 * passes its lines to appendKeyword. appendKeyword joins keywords with spaces under a length limit
 * and quotes any keyword that contains spaces or quotes. splitKeyword parses that quoted form back
 * into a list of keywords.
 */
package com.teldalix.wearcustomvibration.document;

import java.util.ArrayList;
import java.util.List;

public class NotificationKeywordParser {
	/**
	 * 通知文を適切な長さにサニタイズします。
	 */
	public static String sanitizeMessage(String org) {
		// 最初と最後の空白文字を削除する
		String trimmed = org.trim();

		List<String> resultList = new ArrayList<String>();
		StringBuilder keyword = new StringBuilder();
		// エディットボックスのサイズでは改行されず、命令に使える文字に制限しておく
		for ( int i = 0 ; i < trimmed.length() ; ++i ) {
			char ch = trimmed.charAt(i);
			// Tabs become spaces, each newline ends one keyword, and other control characters such
			// as carriage return are dropped; for example, "a\tb\nc" gives the keywords "a b" and
			// "c".
			switch ( ch ) {
			case '\t':
			case ' ':
				keyword.append(' ');
				break;

			case '\n':
				// 複数項目を連結する
				resultList.add(keyword.toString());
				keyword = new StringBuilder();
				break;

			default:
				if ( ch >= ' ' ) {
					// 特殊な文字は取り除く
					// 特殊文字のチェックだけにして、正規表現であることもチェックすべきかも
					keyword.append(ch);
				} else {
					// 除外
				}
				break;
			}
		}

		// Consecutive newlines still add empty entries, but appendKeyword skips keywords that trim
		// to empty.
		if ( keyword.length() > 0 ) {
			resultList.add(keyword.toString());
		}

		// The limit is 100 characters; for the example above the result is "a b" in quotes, then a
		// space, then c.
		String strResult = appendKeyword(resultList, 100);
		return strResult;
	}

	/**
	 * キーワードを先頭から連結しますが、最大文字数を超えたら超過文字数だけカットした上で連結します。
	 * ただし、カット後も最低3文字（キーワードがそれより短ければその長さ）は残します。
	 * @param keywordList	キーワード
	 * @param maxCount		最大文字数
	 * @return				連結された文字列
	 */
	public static String appendKeyword(List<String> keywordList, int maxCount) {
		StringBuilder result = new StringBuilder();

		// Listを先頭から読む
		for ( String org : keywordList ) {
			String keyword = org.trim();

			if ( !keyword.equals("") ) {
				// The length check ignores the separating space and any added quotes. For example,
				// with maxCount 100, 98 characters already joined and the keyword "abcdef", the
				// cut length is max(3, 2) = 3, which gives "abc".
				if ( result.length() + keyword.length() > maxCount ) {
					int substringLength = Math.max(3, maxCount - result.length());
					int toLength = Math.min(keyword.length(), substringLength);
					// 指定カウント数以下にする
					keyword = keyword.substring(0, toLength);
				}

				boolean isIncludedSpace = false;
				boolean isIncludedQuote = false;
				StringBuilder sbKeyword = new StringBuilder();
				for ( int i = 0 ; i < keyword.length() ; ++i ) {
					char ch = keyword.charAt(i);
					// A keyword containing a space or a quote is wrapped in quotes, and every quote
					// inside it is doubled, the form splitKeyword reads back.
					if ( ch == ' ' ) {
						isIncludedSpace = true;
					} else if ( ch == '"' ) {
						isIncludedQuote = true;
						sbKeyword.append('"');
					}
					sbKeyword.append(keyword.charAt(i));
				}

				// The separator goes only between keywords, never at the front.
				if ( result.length() > 0 ) {
					result.append(' ');
				}

				if ( isIncludedSpace || isIncludedQuote ) {
					result.append('"').append(sbKeyword).append('"');
				} else {
					result.append(sbKeyword);
				}
			}
		}

		return result.toString();
	}

	/**
	 * ルール文字列をリストに分解します。<br>
	 * " " で囲むと内部のスペースをルールとして区別しません。<br>
	 * 二重の""で"にエスケープされます。
	 * @param ruleTicker		ルール文字列
	 * @return					キーワード配列
	 */
	public static List<String> splitKeyword(String ruleTicker) {
		List<String> resultList = new ArrayList<String>();

		StringBuilder keyword = new StringBuilder();
		boolean isInside = false;
		for ( int i = 0 ; i < ruleTicker.length() ; ++i ) {
			char ch = ruleTicker.charAt(i);
			// Inside quotes, a doubled quote yields one literal quote and a single quote closes
			// the block; for example, "say ""hi""" splits back to say "hi".
			if ( isInside ) {
				// ""ブロック
				if ( ch == '"' && i < ruleTicker.length() - 1
						&& ruleTicker.charAt(i + 1) == '"' ) {
					keyword.append(ch);
					// エスケープの2文字目を読み飛ばす
					++i;
				} else if ( ch == '"' ) {
					isInside = false;
				} else {
					keyword.append(ch);
				}
			} else {
				// 通常ブロック
				if ( ch == '"' ) {
					// A quote can open in the middle of a word, so a"b c" yields the single
					// keyword "ab c".
					isInside = true;
				} else if ( ch == ' ' ) {
					// An unquoted space ends a keyword, and runs of spaces produce no empty
					// entries.
					String strKeyword = keyword.toString().trim();
					if ( strKeyword.length() > 0 ) {
						resultList.add(strKeyword);
					}
					keyword = new StringBuilder();
				} else {
					keyword.append(ch);
				}
			}
		}

		// An unclosed quote still yields whatever text was collected.
		String strKeyword = keyword.toString().trim();
		if ( strKeyword.length() > 0 ) {
			resultList.add(strKeyword);
		}

		return resultList;
	}
}
