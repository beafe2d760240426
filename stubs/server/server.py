# Stand-in for the app's own server: a small working replacement on loopback, state in memory.
"""Replacement for the app's server (ApiService, AdConstants.BASE_URL) and its placeholder hosts.

Run: python3 stubs/server/server.py --port N   (N=0 picks a free port; prints "READY <port>").
Answers {"code": 200, "msg": ..., "data": ...}; code 200 is success. The login session is a
token handed out in the X-Token response header at login and sent back in the X-Token header.
Paths under /test/ are for tests' own calls only (reset, VIP, points, WeChat codes, paid orders, update).
"""
import argparse
import datetime
import hashlib
import json
import os
import re
import secrets
import sys
import threading
import time
from email import policy
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

import photo

OK = 200
NOT_REGISTERED = 1001
FAILED = 1002
NEED_LOGIN = 401

# 积分配置：连续签到第1-7天、邀请注册、首次使用功能、每元话费所需积分
CONFIG = {"day1": 10, "day2": 20, "day3": 30, "day4": 40, "day5": 50, "day6": 60, "day7": 100,
          "inviteRegister": 200, "firstUse": 50, "phoneBill": 100}
# 工具类型：首次使用各得一次 firstUse 积分
TOOL_TYPES = set(range(11, 17)) | set(range(21, 25)) | set(range(31, 39)) | set(range(41, 47))
# 每天一次、得 firstUse*2 积分：0 分享排行榜，51-60 看视频
DAILY_TYPES = {0} | set(range(51, 61))
FREE_USES = 3
VIP_PRODUCTS = {"toolsever8091": None, "toolsyear8091": 365, "toolsmonth8091": 30}
DAY_MS = 24 * 3600 * 1000

SIGNS = [("白羊座", "3.21-4.19", "行动力强"), ("金牛座", "4.20-5.20", "踏实稳重"),
         ("双子座", "5.21-6.21", "思维敏捷"), ("巨蟹座", "6.22-7.22", "重情顾家"),
         ("狮子座", "7.23-8.22", "自信大方"), ("处女座", "8.23-9.22", "细致认真"),
         ("天秤座", "9.23-10.23", "处事公正"), ("天蝎座", "10.24-11.22", "专注执着"),
         ("射手座", "11.23-12.21", "乐观开朗"), ("摩羯座", "12.22-1.19", "坚韧务实"),
         ("水瓶座", "1.20-2.18", "独立创新"), ("双鱼座", "2.19-3.20", "温柔浪漫")]
COLORS = ["红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "白色", "粉色", "金色"]
AREA_TEXTS = {
    "love": ("感情升温，适合表达心意", "感情平稳，多些耐心与陪伴", "容易因小事争执，先冷静再沟通"),
    "money": ("财运旺盛，有意外的小收获", "收支平衡，适合做好预算", "花销偏多，购物前三思"),
    "work": ("思路清晰，效率很高", "按部就班，稳中求进", "事情繁杂，先理清轻重缓急"),
    "health": ("精力充沛，适合运动", "状态尚可，注意作息规律", "容易疲惫，早点休息"),
}
SUMMARY = ("{p}运势很好，{t}的你可以大胆推进计划。", "{p}运势平稳，发挥{t}的长处，稳步向前。",
           "{p}运势稍弱，保持{t}的一面，凡事留有余地。")


def now_ms():
    return int(time.time() * 1000)


def today():
    return datetime.date.today()


class ApiError(Exception):
    def __init__(self, code, msg):
        super().__init__(msg)
        self.code = code
        self.msg = msg


class State:
    def __init__(self):
        self.lock = threading.RLock()
        self.reset()

    def reset(self):
        self.users = {}        # key (account, "mi:<uid>" or "wx:<openid>") -> user
        self.tokens = {}       # token -> user key
        self.feedback = []
        self.orders = []
        self.recharges = []
        self.sms = {}
        self.wx_codes = {}     # one-time WeChat auth code -> openid
        self.pay_notified = set()
        self.orders_paid = False
        self.prices = {"yongjiu": "88.88", "nian": "28.88", "yue": "9.88"}
        self.update = {"versionCode": 1, "versionName": "1.0.0", "modifyContent": ""}

    # ---- accounts ----
    def new_user(self, key, uname, pwd=None):
        codes = {u["inviteCode"] for u in self.users.values()}
        code = secrets.token_hex(3).upper()
        while code in codes:
            code = secrets.token_hex(3).upper()
        salt = secrets.token_hex(8)
        user = {"key": key, "uname": uname, "mobile": "", "salt": salt,
                "pwd": hash_pwd(salt, pwd) if pwd is not None else None,
                "balance": 0, "inviteCode": code, "boundCode": "", "invited": [],
                "userLevel": 0, "expire": 0, "signDays": 0, "lastSign": "",
                "records": [], "claimed": set(), "daily": {}, "free": {}, "created": now_ms()}
        self.users[key] = user
        return user

    def find_user(self, key):
        """The user stored under key; ApiError 用户不存在 when there is none."""
        user = self.users.get(key)
        if user is None:
            raise ApiError(FAILED, "用户不存在")
        return user

    def login_token(self, user):
        token = secrets.token_hex(16)
        self.tokens[token] = user["key"]
        return token

    def credit(self, user, amount, kind):
        user["balance"] += amount
        user["records"].append({"createdAt": now_ms(), "changeAmount": amount, "type": kind})

    def is_vip(self, user):
        return user["userLevel"] == 4 or user["expire"] > now_ms()

    def grant_vip(self, user, days):
        if days is None:
            user["userLevel"] = 4
        else:
            user["expire"] = max(user["expire"], now_ms()) + days * DAY_MS
            user["userLevel"] = max(user["userLevel"], 3 if days >= 365 else 1)

    def home(self, user):
        t = today()
        last = user["lastSign"]
        streak_alive = last in (t.isoformat(), (t - datetime.timedelta(days=1)).isoformat())
        expire = user["expire"] if user["expire"] > now_ms() else 0
        return {"uname": user["uname"], "mobile": user["mobile"],
                "expireDate": str(expire) if expire else "",
                "userLevel": user["userLevel"] if (expire or user["userLevel"] == 4) else 0,
                "balance": user["balance"], "inviteCode": user["inviteCode"],
                "signDays": user["signDays"] if streak_alive else 0,
                "signIn": 1 if last == t.isoformat() else 0}


def hash_pwd(salt, pwd):
    return hashlib.sha256((salt + pwd).encode("utf-8")).hexdigest()


STATE = State()
ACCOUNT_RE = re.compile(r"^[A-Za-z0-9_]{2,20}$")


def fortune(sign, period, label, seed_text):
    digest = hashlib.sha256(("%d|%s|%s" % (sign, period, seed_text)).encode("utf-8")).digest()
    scores = {area: 50 + digest[i] % 50 for i, area in enumerate(("love", "money", "work", "health"))}
    overall = sum(scores.values()) // 4

    def level(score):
        return 0 if score >= 85 else (1 if score >= 70 else 2)

    match = (sign - 1 + 1 + digest[5] % 11) % 12
    item = {"date": label, "all": overall, "color": COLORS[digest[4] % len(COLORS)],
            "number": 1 + digest[6] % 9, "match": SIGNS[match][0],
            "summary": SUMMARY[level(overall)].format(p={"today": "今日", "tomorrow": "明日", "week": "本周",
                                                           "month": "本月", "year": "今年"}[period],
                                                       t=SIGNS[sign - 1][2])}
    for area, score in scores.items():
        item[area] = score
        item[area + "Text"] = AREA_TEXTS[area][level(score)]
    return item


def constellation(sign):
    t = today()
    monday = t - datetime.timedelta(days=t.weekday())
    sunday = monday + datetime.timedelta(days=6)
    tomorrow = t + datetime.timedelta(days=1)
    name, date_range, _ = SIGNS[sign - 1]
    return {"conType": sign, "name": name, "dateRange": date_range,
            "today": fortune(sign, "today", t.isoformat(), t.isoformat()),
            "tomorrow": fortune(sign, "tomorrow", tomorrow.isoformat(), tomorrow.isoformat()),
            "week": fortune(sign, "week", "%d.%d-%d.%d" % (monday.month, monday.day, sunday.month, sunday.day),
                            monday.isoformat()),
            "month": fortune(sign, "month", "%d年%d月" % (t.year, t.month), "%d-%d" % (t.year, t.month)),
            "year": fortune(sign, "year", "%d年" % t.year, str(t.year))}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        pass

    def do_GET(self):
        self.handle_request("GET")

    def do_POST(self):
        self.handle_request("POST")

    def handle_request(self, method):
        parts = urlsplit(self.path)
        path = unquote(parts.path).strip()
        query = {k: v[-1] for k, v in parse_qs(parts.query, keep_blank_values=True).items()}
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        self.token_out = None
        self.reply_raw = None
        if method == "GET" and path.startswith(photo.FILE_PREFIX):
            return self.send_photo(path)
        try:
            route = ROUTES.get((method, path))
            if route is None:
                route = prefix_route(method, path)
            if route is None:
                raise ApiError(404, "接口不存在")
            with STATE.lock:
                data = route(self, query, raw, path)
            body = self.reply_raw if self.reply_raw is not None else {"code": OK, "msg": data[0], "data": data[1]}
            status = 200
        except ApiError as e:
            body = {"code": e.code, "msg": e.msg, "data": None}
            status = 404 if e.code == 404 else 200
        except (ValueError, KeyError, TypeError) as e:
            body = {"code": 400, "msg": "参数错误: %s" % e, "data": None}
            status = 200
        out = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(out)))
        if self.token_out is not None:
            self.send_header("X-Token", self.token_out)
        self.end_headers()
        self.wfile.write(out)

    def send_photo(self, path):
        found = photo.handle_file(path)
        self.send_response(200 if found else 404)
        self.send_header("Content-Type", found[1] if found else "text/plain")
        self.send_header("Content-Length", str(len(found[0]) if found else 0))
        self.end_headers()
        if found:
            self.wfile.write(found[0])

    # ---- helpers ----
    def user(self, required=True):
        key = STATE.tokens.get(self.headers.get("X-Token") or "")
        user = STATE.users.get(key) if key else None
        if user is None and required:
            raise ApiError(NEED_LOGIN, "请先登录")
        return user

    def json_body(self, raw):
        return json.loads(raw.decode("utf-8")) if raw else {}


def prefix_route(method, path):
    if method == "POST" and path.startswith("/1/verifySmsCode/"):
        return verify_sms
    if method == "GET" and path.startswith("/mock/") and path.endswith("/toolprice"):
        return vip_price
    if method == "GET" and path.startswith("/mock/") and path.endswith("/gongju"):
        return update_info
    return None


# ---- accounts ----
def register(h, q, raw, path):
    body = h.json_body(raw)
    account = (body.get("account") or "").strip()
    pwd = body.get("password") or ""
    if not ACCOUNT_RE.match(account):
        raise ApiError(FAILED, "用户账号要求为2-20位字母数字")
    if not 6 <= len(pwd) <= 20 or " " in pwd:
        raise ApiError(FAILED, "密码要求长度为6到20位")
    if account in STATE.users:
        raise ApiError(FAILED, "该账号已注册")
    STATE.new_user(account, account, pwd)
    return "注册成功", None


def login(h, q, raw, path):
    body = h.json_body(raw)
    user = STATE.users.get((body.get("account") or "").strip())
    if user is None or user["pwd"] is None:
        raise ApiError(NOT_REGISTERED, "用户未注册")
    if hash_pwd(user["salt"], body.get("password") or "") != user["pwd"]:
        raise ApiError(FAILED, "密码错误")
    h.token_out = STATE.login_token(user)
    return "登录成功", {"uname": user["uname"]}


def xiaomi_login(h, q, raw, path):
    body = h.json_body(raw)
    uid, session = str(body.get("uid") or ""), str(body.get("session") or "")
    if not uid.isdigit() or len(session) < 8:
        raise ApiError(FAILED, "小米账号校验失败")
    user = STATE.users.get("mi:" + uid) or STATE.new_user("mi:" + uid, uid)
    h.token_out = STATE.login_token(user)
    return "登录成功", {"uname": user["uname"]}


def wx_login(h, q, raw, path):
    openid = STATE.wx_codes.pop(q.get("code", ""), None)
    if openid is None:
        raise ApiError(FAILED, "微信授权已失效，请重新授权")
    user = STATE.users.get("wx:" + openid) or STATE.new_user("wx:" + openid, "微信用户" + openid[-4:])
    h.token_out = STATE.login_token(user)
    return "登录成功", {"uname": user["uname"]}


def logout(h, q, raw, path):
    STATE.tokens.pop(h.headers.get("X-Token") or "", None)
    h.token_out = ""
    return "退出成功", None


def user_clear(h, q, raw, path):
    user = h.user()
    del STATE.users[user["key"]]
    for token in [t for t, k in STATE.tokens.items() if k == user["key"]]:
        del STATE.tokens[token]
    h.token_out = ""
    return "注销成功", None


def home(h, q, raw, path):
    return "ok", STATE.home(h.user())


def request_sms(h, q, raw, path):
    mobile = str(h.json_body(raw).get("mobilePhoneNumber") or "")
    if not re.match(r"^1\d{10}$", mobile):
        raise ApiError(FAILED, "手机号格式不正确")
    STATE.sms[mobile] = "%06d" % secrets.randbelow(1000000)
    return "验证码已发送", None


def verify_sms(h, q, raw, path):
    mobile = str(h.json_body(raw).get("mobilePhoneNumber") or "")
    if STATE.sms.get(mobile) != path.rsplit("/", 1)[-1]:
        raise ApiError(FAILED, "验证码错误")
    del STATE.sms[mobile]
    return "验证成功", None


def opinion(h, q, raw, path):
    text = (q.get("opinion") or "").strip()
    if not text:
        raise ApiError(FAILED, "反馈内容不能为空")
    user = h.user(required=False)
    STATE.feedback.append({"mobile": q.get("mobile", ""), "opinion": text,
                           "account": user["key"] if user else "", "createdAt": now_ms()})
    return "提交成功", None


def consume_free(h, q, raw, path):
    user = h.user()
    kind = int(q["type"])
    if STATE.is_vip(user):
        return "ok", {"type": kind, "remaining": -1}
    left = user["free"].get(kind, FREE_USES)
    if left <= 0:
        raise ApiError(FAILED, "免费次数已用完")
    user["free"][kind] = left - 1
    return "ok", {"type": kind, "remaining": left - 1}


def add_free(h, q, raw, path):
    user = h.user()
    body = h.json_body(raw)
    kind, num = int(body["type"]), int(body["num"])
    if num <= 0:
        raise ApiError(FAILED, "次数不正确")
    user["free"][kind] = user["free"].get(kind, FREE_USES) + num
    return "ok", {"type": kind, "remaining": user["free"][kind]}


# ---- points ----
def integral_config(h, q, raw, path):
    return "ok", CONFIG


def sign_in(h, q, raw, path):
    user = h.user()
    t = today()
    if user["lastSign"] == t.isoformat():
        raise ApiError(FAILED, "今日已签到")
    yesterday = (t - datetime.timedelta(days=1)).isoformat()
    user["signDays"] = user["signDays"] + 1 if user["lastSign"] == yesterday else 1
    user["lastSign"] = t.isoformat()
    points = CONFIG["day%d" % min(user["signDays"], 7)]
    STATE.credit(user, points, 2)
    return "签到成功，获得%d积分" % points, {"points": points, "signDays": user["signDays"]}


def first_use(h, q, raw, path):
    user = h.user()
    kind = int(q["type"])
    if kind in TOOL_TYPES:
        if kind in user["claimed"]:
            raise ApiError(FAILED, "该功能的首次使用积分已领取")
        user["claimed"].add(kind)
        points = CONFIG["firstUse"]
    elif kind in DAILY_TYPES:
        done = user["daily"].setdefault(today().isoformat(), set())
        if kind in done:
            raise ApiError(FAILED, "今日已领取")
        done.add(kind)
        points = CONFIG["firstUse"] * 2
    else:
        raise ApiError(FAILED, "任务类型不存在")
    STATE.credit(user, points, kind)
    return "获得%d积分" % points, {"points": points}


def record_list(h, q, raw, path):
    user = h.user()
    records = user["records"]
    if q.get("type") == "2":  # 收入明细
        records = [r for r in records if r["changeAmount"] > 0]
    return "ok", records


def ranking(h, q, raw, path):
    user = h.user()
    ordered = sorted(STATE.users.values(), key=lambda u: (-u["balance"], u["created"]))
    top = [{"mobile": u["uname"], "balance": u["balance"]} for u in ordered[:20]]
    return "ok", {"list": top, "ranking": ordered.index(user) + 1}


def invite_info(h, q, raw, path):
    return "ok", {"list": h.user()["invited"]}


def bind_invite(h, q, raw, path):
    user = h.user()
    code = (q.get("inviteCode") or "").strip().upper()
    if user["boundCode"]:
        raise ApiError(FAILED, "已绑定过邀请码")
    if code == user["inviteCode"]:
        raise ApiError(FAILED, "不能绑定自己的邀请码")
    inviter = next((u for u in STATE.users.values() if u["inviteCode"] == code), None)
    if inviter is None:
        raise ApiError(FAILED, "邀请码不存在")
    user["boundCode"] = code
    inviter["invited"].append({"loginName": user["uname"], "createdAt": now_ms()})
    STATE.credit(inviter, CONFIG["inviteRegister"], 1)
    return "邀请码绑定成功", None


def recharge(h, q, raw, path):
    user = h.user()
    mobile, amount = (q.get("mobile") or "").strip(), int(q["amount"])
    if not re.match(r"^1\d{10}$", mobile):
        raise ApiError(FAILED, "手机号格式不正确")
    if amount <= 0:
        raise ApiError(FAILED, "充值金额不正确")
    cost = amount * CONFIG["phoneBill"]
    if user["balance"] < cost:
        raise ApiError(FAILED, "积分不足")
    STATE.credit(user, -cost, 3)
    STATE.recharges.append({"account": user["key"], "mobile": mobile, "amount": amount, "createdAt": now_ms()})
    return "兑换成功，话费将充值到%s" % mobile, {"balance": user["balance"]}


# ---- orders, VIP, prices ----
def create_order(h, q, raw, path):
    user = h.user()
    body = h.json_body(raw)
    order = {"orderNo": "T%d%04d" % (now_ms(), len(STATE.orders)), "account": user["key"],
             "subject": body.get("subject") or "", "price": str(body.get("price") or ""),
             "channel": "weixin" if "Wx" in path else "alipay", "paid": STATE.orders_paid}
    STATE.orders.append(order)
    return "下单成功", {k: order[k] for k in ("orderNo", "price", "paid")}


def xiaomi_pay_notify(h, q, raw, path):
    body = h.json_body(raw)
    user = STATE.find_user("mi:" + str(body.get("uid") or ""))
    product = body.get("productCode")
    if product not in VIP_PRODUCTS:
        raise ApiError(FAILED, "商品不存在")
    if body.get("cpOrderId") not in STATE.pay_notified:
        STATE.pay_notified.add(body.get("cpOrderId"))
        STATE.grant_vip(user, VIP_PRODUCTS[product])
    return "ok", None


def vip_price(h, q, raw, path):
    return "ok", STATE.prices


def update_info(h, q, raw, path):
    u = STATE.update
    h.reply_raw = {"Code": 0, "Msg": "", "UpdateStatus": 1, "VersionCode": u["versionCode"],
                   "VersionName": u["versionName"], "ModifyContent": u["modifyContent"],
                   "DownloadUrl": "", "ApkSize": 0, "ApkMd5": ""}
    return None


def constellation_data(h, q, raw, path):
    sign = int(q["conType"])
    if not 1 <= sign <= 12:
        raise ApiError(FAILED, "星座不存在")
    return "ok", constellation(sign)


def idsave(h, q, raw, path):
    msg = BytesParser(policy=policy.HTTP).parsebytes(
        b"Content-Type: " + h.headers.get("Content-Type", "").encode("latin-1") + b"\r\n\r\n" + raw)
    fields, files = {}, {}
    for part in msg.iter_parts():
        name = part.get_param("name", header="content-disposition")
        data = part.get_payload(decode=True) or b""
        if part.get_filename() is not None:
            files[name] = {"filename": part.get_filename(), "content_type": part.get_content_type(), "data": data}
        else:
            fields[name] = data.decode("utf-8", "replace")
    h.reply_raw = photo.handle_idsave(fields, files)
    return None


# ---- test-only calls ----
def t_reset(h, q, raw, path):
    STATE.reset()
    return "ok", None


def t_set_vip(h, q, raw, path):
    body = h.json_body(raw)
    user = STATE.find_user(body["account"])
    STATE.grant_vip(user, None if int(body.get("level", 4)) == 4 else int(body.get("days", 30)))
    return "ok", STATE.home(user)


def t_credit(h, q, raw, path):
    body = h.json_body(raw)
    user = STATE.find_user(body["account"])
    STATE.credit(user, int(body["amount"]), int(body.get("type", 1)))
    return "ok", STATE.home(user)


def t_wx_code(h, q, raw, path):
    code = secrets.token_hex(8)
    STATE.wx_codes[code] = str(h.json_body(raw)["openid"])
    return "ok", {"code": code}


def t_orders_paid(h, q, raw, path):
    STATE.orders_paid = bool(h.json_body(raw).get("paid"))
    return "ok", None


def t_set_update(h, q, raw, path):
    body = h.json_body(raw)
    STATE.update = {"versionCode": int(body["versionCode"]), "versionName": str(body["versionName"]),
                    "modifyContent": str(body.get("modifyContent") or "")}
    return "ok", None


def t_feedback(h, q, raw, path):
    return "ok", STATE.feedback


def t_user(h, q, raw, path):
    user = STATE.find_user(q.get("account", ""))
    return "ok", dict(STATE.home(user), records=user["records"], invited=user["invited"])


ROUTES = {
    ("POST", "/api/user/register/account.json"): register,
    ("POST", "/api/user/login/login.json"): login,
    ("POST", "/api/user/login/xiaomilogin.json"): xiaomi_login,
    ("POST", "/api/user/login/wxlogin.json"): wx_login,
    ("GET", "/api/user/login/loginOut.json"): logout,
    ("GET", "/api/user/info/userClear.json"): user_clear,
    ("GET", "/api/user/info/home.json"): home,
    ("POST", "/1/requestSmsCode"): request_sms,
    ("POST", "/api/user/info/opinion.json"): opinion,
    ("POST", "/api/user/info/freeCount.json"): consume_free,
    ("POST", "/user/info/freeCount.json"): add_free,
    ("GET", "/api/user/register/integralConfig.json"): integral_config,
    ("POST", "/api/integral/sign.json"): sign_in,
    ("POST", "/api/integral/firstUse.json"): first_use,
    ("GET", "/api/integral/recordList.json"): record_list,
    ("GET", "/api/integral/ranking.json"): ranking,
    ("GET", "/api/integral/inviteInfo.json"): invite_info,
    ("POST", "/api/integral/bindInviteCode.json"): bind_invite,
    ("POST", "/api/integral/recharge.json"): recharge,
    ("POST", "/api/payOrder/createAliOrder.json"): create_order,
    ("POST", "/api/openPay/createAliOrder.json"): create_order,
    ("POST", "/api/payOrder/createWxOrder.json"): create_order,
    ("POST", "/api/xiaomi/payNotify.json"): xiaomi_pay_notify,
    ("GET", "/api/user/register/constellation.json"): constellation_data,
    ("POST", "/api/idphoto/idsave.json"): idsave,
    ("POST", "/test/reset"): t_reset,
    ("POST", "/test/setVip"): t_set_vip,
    ("POST", "/test/credit"): t_credit,
    ("POST", "/test/wxcode"): t_wx_code,
    ("POST", "/test/ordersPaid"): t_orders_paid,
    ("POST", "/test/setUpdate"): t_set_update,
    ("GET", "/test/feedback"): t_feedback,
    ("GET", "/test/user"): t_user,
}


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("--exit-with-stdin", action="store_true",
                        help="stop when stdin closes (the test process that started it ended)")
    args = parser.parse_args()
    if args.exit_with_stdin:
        threading.Thread(target=lambda: (sys.stdin.buffer.read(), os._exit(0)), daemon=True).start()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("READY %d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
