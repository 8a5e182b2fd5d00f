#!/usr/bin/env python3
"""Stand-in for the app's two backends, for local runs and tests (Python 3 stdlib only).

    python3 stubs/server/server.py [--port 8787]     (env PORT, BACKEND_KEY="local-stub-key")

It listens on 127.0.0.1 and answers what ApiService calls:
  /api/huanyanbao/v1/...  the GS backend: JSON, form or multipart bodies (paths matched ignoring case).
  /duoduo/...             the DuoDuo backend: one form field, bizContent (JSON text) or sign. Every call
                          must carry x-wlj-sign = lowercase hex HMAC-SHA256(BACKEND_KEY, x-wlj-mer-no +
                          x-wlj-token + x-wlj-timestamp + bizContent), bizContent "" when absent;
                          a missing or wrong one is refused with code 401.
Both answer HTTP 200 with {"code": 200, "msg": "success", "data": ...}. code 200 is success; any other
code is a refusal whose msg says why (400 bad input, 401 bad signature or not signed in, 404 unknown).
No caller in the app reads the code itself (GSBaseResponse and DuoDuoBaseModel are still to be written),
so 200 is this server's choice, the same for both backends; the launch helpers compare against it.

Users: a visitor is kept by device id ("androdid" in the body, or the x-wlj-device header) and OAID;
an SMS or WeChat login turns the device's visitor into that phone's or WeChat id's user (or makes a
new one). A call names its user by user_id (body or query), else the x-wlj-token header (DuoDuo
calls), else device id or OAID. SMS codes (4-6 random digits) are printed to stdout. A WeChat code
"wx-<anything>" stands for the WeChat user <anything>.
Billing: orders, pay status and sign status stay unpaid/unsigned; only the /test/ calls change them.
AI effects return the uploaded photo itself, base64 in data.image; a face movie's progress rises by 25
with each status poll and at 100 names a video served under /files/video/.

Test-only endpoints (same envelope):
  GET  /test/smscode?phone=P                   -> data {"phone", "code"}: the last code sent to P
  POST /test/setvip  {"user_id"|"phone"|"order_id", "vip": true, "days": 30}
                                               -> makes the user VIP (or not) and their orders paid
  POST /test/setsign {"user_id"|"phone", "status": 1}   -> sign status 1 signed (for the user's
                                                           latest plan order), 2 failed, 3 pending, 4 none
  POST /test/catalog {"name": "version", "value": {...}} -> replaces one catalogue from data/*.json
                                                           (null: its calls answer no data)
  GET  /test/state                             -> users, orders, feedback, images
  POST /test/reset                             -> forgets all state and reloads data/
Served files: /files/img/<name>.png (a PNG made from the name), /files/video/<name>.mp4 (the
placeholder clip data/placeholder.mp4), /files/u/<id> (saved results), /files/app-update.apk, and the
pages /h5/<name>.html from data/app.json. "{base}" in data stands for http://<Host>/.
"""
import argparse
import base64
import functools
import hashlib
import hmac
import itertools
import json
import os
import random
import re
import secrets
import struct
import threading
import time
import traceback
import zlib
from email import policy
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
KEY = os.environ.get("BACKEND_KEY", "local-stub-key")
GS, DD = "/api/huanyanbao/v1/", "/duoduo/"
LOCK = threading.Lock()
PORT = 8787
GUEST = {"id": 0, "phone": "", "wx": "", "token": "", "vip": False, "vip_date": "", "sign": 4}


class Fail(Exception):
    def __init__(self, msg, code=400):
        super().__init__(msg)
        self.msg, self.code = msg, code


class State:
    def __init__(self):
        self.catalog = {}
        for name in sorted(os.listdir(DATA)):
            if name.endswith(".json"):
                with open(os.path.join(DATA, name), encoding="utf-8") as f:
                    self.catalog.update({k: v for k, v in json.load(f).items() if k != "_comment"})
        self.ids, self.image_ids = itertools.count(10001), itertools.count(1)
        self.users = {}
        self.by = {"phone": {}, "wx": {}, "device": {}, "oaid": {}, "token": {}}
        self.sms, self.images, self.orders, self.tasks = {}, {}, {}, {}
        self.feedback = []


ST = State()


def now(fmt="%Y-%m-%d %H:%M:%S", plus=0):
    return time.strftime(fmt, time.localtime(time.time() + plus))


class Req:
    def __init__(self, handler, path, query, raw):
        self.headers, self.path = handler.headers, path
        self.query = {k: v[0] for k, v in parse_qs(query, keep_blank_values=True).items()}
        self.form, self.body, self.files = {}, {}, []
        ctype = self.headers.get("Content-Type", "")
        if "multipart/form-data" in ctype:
            msg = BytesParser(policy=policy.default).parsebytes(
                b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + raw)
            for part in msg.iter_parts():
                data = part.get_payload(decode=True) or b""
                if part.get_filename() or image_type(data):
                    self.files.append(data)
                else:
                    name = part.get_param("name", "", header="content-disposition")
                    self.body[name] = data.decode("utf-8", "replace")
        elif loads(raw.decode("utf-8", "replace")):
            self.body = loads(raw.decode("utf-8", "replace"))
        elif raw:  # a form: DuoDuo's bizContent or sign
            text = raw.decode("utf-8", "replace")
            self.form = {k: v[0] for k, v in parse_qs(text, keep_blank_values=True).items()}
            self.body = loads(self.form["bizContent"]) if "bizContent" in self.form else dict(self.form)
        host = self.headers.get("Host", "")
        self.base = "http://%s/" % (host if re.fullmatch(r"[\w.:\[\]-]+", host) else "127.0.0.1:%d" % PORT)
        self.device = self.arg("androdid") or self.headers.get("x-wlj-device", "")
        self.oaid = self.arg("oaid") or self.headers.get("x-wlj-mer-oaid", "")
        self.token = self.headers.get("x-wlj-token", "") or self.arg("token")

    def arg(self, name, default=""):
        value = self.body.get(name, self.query.get(name, default))
        return default if value is None else value


def loads(text):
    try:
        value = json.loads(text)
    except ValueError:
        return {}
    return value if isinstance(value, dict) else {}


# ---- users -----------------------------------------------------------------------------------------

def new_user():
    u = {"id": next(ST.ids), "phone": "", "wx": "", "token": "tk" + secrets.token_hex(12), "vip": False,
         "vip_date": "", "vip_days": 0, "sign": 4, "card": {}, "sign_id": "", "sign_time": "", "notices_read": False}
    ST.users[u["id"]] = u
    ST.by["token"][u["token"]] = u
    return u


def lookup(r):
    """The caller: by user_id, else token, device id or OAID; None when unknown."""
    uid = str(r.arg("user_id"))
    if uid.isdigit() and int(uid) in ST.users:
        return ST.users[int(uid)]
    for value, table in ((r.token, "token"), (r.device, "device"), (r.oaid, "oaid")):
        if value and value in ST.by[table]:
            return ST.by[table][value]
    return None


def need_user(r):
    u = lookup(r)
    if not u:
        raise Fail("请先登录", 401)
    return u


def bind_device(u, r):
    for value, table in ((r.device, "device"), (r.oaid, "oaid")):
        if value:
            ST.by[table][value] = u


def login(r, kind, key):
    """The user of this phone or WeChat id: known, else the device's visitor, else a new one."""
    u = ST.by[kind].get(key)
    if not u:
        u = ST.by["device"].get(r.device) or ST.by["oaid"].get(r.oaid)
        if not u or u["phone"] or u["wx"]:
            u = new_user()
        u[kind] = key
        ST.by[kind][key] = u
    bind_device(u, r)
    return u


def nickname(u):
    if u["phone"]:
        return "用户" + u["phone"][-4:]
    return ("微信用户%d" if u["wx"] else "游客%d") % u["id"]


def user_info(u):
    """UserInfoBean (visitor, wxlogin, userPhoneLogin) and the user part of retentionConf's Data1."""
    return {"id": str(u["id"]), "user_id": u["id"], "token": u["token"], "phone": u["phone"],
            "nickname": nickname(u), "avatar": "{base}files/img/avatar.png", "is_vip": u["vip"],
            "vip_date": u["vip_date"], "is_card_sign": 1 if u["sign"] == 1 else 0,
            "isvisitor": 0 if u["phone"] or u["wx"] else 1, "is_attribute": 0}


def dd_user(u):
    """DuoduoUserInfoBean."""
    return {"userId": str(u["id"]), "uuid": "u%d" % u["id"], "mobile": u["phone"], "nickName": nickname(u),
            "headImg": "{base}files/img/avatar.png", "token": u["token"], "vipStatus": 1 if u["vip"] else 0,
            "vipExpireTime": u["vip_date"], "vipType": 1 if u["vip"] else 0, "days": u["vip_days"],
            "buyNum": sum(1 for o in ST.orders.values() if o["user_id"] == u["id"] and o["paid"])}


def send_sms(phone):
    if not re.fullmatch(r"1\d{10}", str(phone)):
        raise Fail("手机号格式不正确")
    ST.sms[phone] = "".join(random.choice("0123456789") for _ in range(random.randint(4, 6)))
    print("[sms] phone %s code %s" % (phone, ST.sms[phone]), flush=True)
    return {"phone": phone}


def check_sms(phone, code):
    if not phone or ST.sms.get(phone) != str(code):
        raise Fail("验证码错误")


# ---- photos, files -----------------------------------------------------------------------------------

def image_type(data):
    for magic, mime in ((b"\x89PNG", "image/png"), (b"\xff\xd8", "image/jpeg"), (b"GIF8", "image/gif")):
        if data.startswith(magic):
            return mime
    return "image/webp" if data[:4] == b"RIFF" and data[8:12] == b"WEBP" else None


def strings(value):
    if isinstance(value, str):
        yield value
    elif isinstance(value, (list, dict)):
        for v in value.values() if isinstance(value, dict) else value:
            yield from strings(v)


def photo(r):
    """The uploaded photo: a multipart file part, or a base64 (or data: URI) string in the body."""
    for data in r.files:
        if image_type(data):
            return data
    for s in strings(r.body):
        if len(s) > 64:
            try:
                data = base64.b64decode(s.split(",", 1)[1] if s.startswith("data:") else s)
            except ValueError:
                continue
            if image_type(data):
                return data
    raise Fail("未检测到图片")


@functools.lru_cache(maxsize=256)
def png(name, size=160):
    """A gradient PNG whose colours come from the name."""
    r0, g0, b0 = hashlib.md5(name.encode()).digest()[:3]
    rows = b"".join(b"\0" + bytes(c for x in range(size) for c in ((r0 + x) % 256, (g0 + y) % 256, b0))
                    for y in range(size))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


def serve_file(path):
    """(bytes, content type) of a /files/ path, or None."""
    name = path[len("/files/"):]
    if re.fullmatch(r"img/[\w.-]+\.png", name):
        return png(name), "image/png"
    if re.fullmatch(r"video/[\w.-]+\.mp4", name):
        with open(os.path.join(DATA, "placeholder.mp4"), "rb") as f:
            return f.read(), "video/mp4"
    if name.startswith("u/") and name[2:] in ST.images and "bytes" in ST.images[name[2:]]:
        item = ST.images[name[2:]]
        return item["bytes"], item["mime"]
    if name == "app-update.apk":
        return b"\0" * 262144, "application/vnd.android.package-archive"
    return None


def page(name):
    p = ST.catalog["pages"].get(name)
    if p is None:
        return None
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">'
            "<title>%s</title></head><body><h3>%s</h3>%s</body></html>" % (p["title"], p["title"], p["body"]))


# ---- GS backend (/api/huanyanbao/v1/) --------------------------------------------------------------

def gs_wxlogin(r):
    code = str(r.arg("wx_code"))
    if not code.startswith("wx-") or len(code) < 4:
        raise Fail("微信授权失败")
    return user_info(login(r, "wx", code[3:]))


def gs_phone_login(r):
    phone = str(r.arg("phone_num") or r.arg("mobile"))
    check_sms(phone, r.arg("sms_code"))
    return user_info(login(r, "phone", phone))


def gs_visitor(r):
    u = lookup(r) or new_user()
    bind_device(u, r)
    return user_info(u)


def gs_save_image(r):
    u = need_user(r)
    iid = str(next(ST.image_ids))
    item = {k: v for k, v in r.body.items() if k not in ("user_id", "sign", "androdid", "oaid")
            and isinstance(v, (str, int, float, bool)) and len(str(v)) < 200}
    try:
        data = photo(r)
        stored = {"bytes": data, "mime": image_type(data)}
        url = "{base}files/u/" + iid
    except Fail:
        url = next((s for s in strings(r.body) if s.startswith("http")), None)
        if not url:
            raise Fail("缺少图片")
        stored = {}
    item.update(id=iid, user_id=u["id"], image=url, create_time=now())
    ST.images[iid] = dict(item, **stored)
    return item


def public(item):
    return {k: v for k, v in item.items() if k not in ("bytes", "mime")}


def gs_image_list(r):
    u = need_user(r)
    page_no, size = max(1, int(r.arg("page") or 1)), max(1, int(r.arg("size") or 10))
    mine = [public(i) for i in reversed(list(ST.images.values())) if i["user_id"] == u["id"]]
    return mine[(page_no - 1) * size: page_no * size]


def gs_del_image(r):
    u = need_user(r)
    ids = r.arg("id", [])
    ids = [str(i) for i in (ids.split(",") if isinstance(ids, str) else ids)]
    gone = [i for i in ids if i in ST.images and ST.images[i]["user_id"] == u["id"]]
    for i in gone:
        del ST.images[i]
    return {"deleted": gone}


def new_order(u, amount, channel, plan_id=0):
    oid = len(ST.orders) + 1
    ST.orders[oid] = {"id": oid, "user_id": u["id"], "amount": amount, "channel": channel, "plan_id": plan_id,
                      "paid": False, "create_time": now()}
    return oid


def order_of(value):
    return ST.orders.get(int(value)) if str(value).isdigit() else None


def paid_order(r):
    order = order_of(r.arg("order_num"))
    if not order or not order["paid"]:
        raise Fail("订单未支付")
    return {"order_num": str(order["id"]), "status": 1}


def gs_alipay_order(r):
    u = need_user(r)
    oid = new_order(u, r.arg("money"), "alipay")
    return {"order_num": str(oid), "money": r.arg("money"), "pay_url": "{base}h5/pay.html?orderId=%d" % oid}


def gs_wxpay_order(r):
    u = need_user(r)
    oid = new_order(u, r.arg("money"), "wxpay")
    bean = {"orderNum": str(oid), "appId": "YOUR_WX_APP_ID", "partnerId": "stub-partner",
            "prepayId": "prepay-%d" % oid, "packageValue": "Sign=WXPay", "nonceStr": secrets.token_hex(8),
            "timeStamp": str(int(time.time()))}
    bean["sign"] = hmac.new(KEY.encode(), json.dumps(bean, sort_keys=True).encode(), hashlib.sha256).hexdigest()
    return bean


def gs_baofu_index(r):
    u = need_user(r)
    u["card"] = {"username": r.arg("username"), "card_code": r.arg("card_code"), "card_type": r.arg("card_type")}
    if u["sign"] != 1:
        u["sign"] = 3
    return {"formStr": '<html><body><form id="f" method="get" action="{base}h5/sign.html">'
                       '<input type="hidden" name="user" value="%d"></form>'
                       '<script>document.getElementById("f").submit()</script></body></html>' % u["id"]}


def gs_sign_info(r):
    u = need_user(r)
    if u["sign"] != 1:
        return None
    order = ST.orders.get(u.get("sign_order"), {})
    plan = next((p for p in ST.catalog["vip_plans"] if p["id"] == order.get("plan_id")), None)
    info = {"sign_id": u["sign_id"], "status": 1, "sign_time": u["sign_time"], "bank_name": u["card"].get("bankName", "银行卡")}
    if plan:  # the plan of the order signed for, its amount, and the sign date plus its days
        signed = time.mktime(time.strptime(u["sign_time"], "%Y-%m-%d %H:%M:%S"))
        info.update(plan_name=plan["title"], amount=plan["amount"],
                    next_charge_date=time.strftime("%Y-%m-%d", time.localtime(signed + plan["days"] * 86400)))
    return info


def gs_cancel_sign(r):
    u = need_user(r)
    u.update(sign=4, sign_id="", sign_time="")
    return {"sign_id": r.arg("sign_id"), "status": 4}


def gs_feedback(r):
    if not str(r.arg("content")).strip():
        raise Fail("请输入反馈内容")
    ST.feedback.append({"id": len(ST.feedback) + 1, "mobile": r.arg("mobile"), "content": r.arg("content"),
                        "create_time": now()})
    return {"id": len(ST.feedback)}


def gs_msg_status(r):
    u = lookup(r)
    return {"isRemind": bool(ST.catalog["notices"]) and not (u and u["notices_read"])}


def gs_notices(r):
    u = lookup(r)
    if u:
        u["notices_read"] = True
    return ST.catalog["notices"]


ITEM0 = {"action": 0, "action_id": "", "adapter": False, "button": "", "cat_name": "", "category": "", "catid": 0,
         "id": 0, "img": "", "itemid": 0, "link": [], "portray_cover": "", "request_api": "", "show_type": "",
         "status": 1, "title": "", "type": "", "video_type": False}


def gs_yqxj(r):
    """cateid 1 and 2 answer a VideoListBean object (portray, videos); other known ids a list of TemplateItem."""
    cate = str(r.arg("cateid"))
    answer = ST.catalog["yqxj"].get(cate)
    if answer is None:
        raise Fail("未知分类")

    def fill(items):
        return [dict(ITEM0, catid=int(cate), itemid=it.get("id", 0), **it) for it in items]
    if isinstance(answer, list):
        return fill(answer)
    return {"portray": fill(answer.get("portray", [])),
            "videos": [dict(v, list=fill(v["list"])) for v in answer.get("videos", [])]}


def gs_retention(r):
    return {"data": dict(user_info(lookup(r) or GUEST), **ST.catalog["retention"])}


def gs_cancel_account(r):
    u = need_user(r)
    for table in ST.by.values():
        for key in [k for k, v in table.items() if v is u]:
            del table[key]
    for iid in [i for i, item in ST.images.items() if item["user_id"] == u["id"]]:
        del ST.images[iid]
    del ST.users[u["id"]]
    return {"user_id": u["id"]}


def gs_face_movie(r):
    photo(r)
    tid = "t%d%s" % (len(ST.tasks) + 1, secrets.token_hex(4))
    ST.tasks[tid] = {"progress": 0, "video": str(r.arg("video_url"))}
    return {"task_id": tid}


def gs_face_movie_status(r):
    task = ST.tasks.get(str(r.arg("task_id")))
    if not task:
        raise Fail("任务不存在")
    task["progress"] = min(100, task["progress"] + 25)
    done = task["progress"] == 100
    return {"task_id": r.arg("task_id"), "progress": task["progress"], "status": 1 if done else 0,
            "video_url": "{base}files/video/%s.mp4" % r.arg("task_id") if done else ""}


def effect(r):
    return {"image": base64.b64encode(photo(r)).decode()}


GS_ROUTES = {
    "user/wxlogin": gs_wxlogin,
    "user/getsmscode": lambda r: send_sms(r.arg("phone_num") or r.arg("mobile") or r.arg("phone")),
    "user/userphonelogin": gs_phone_login,
    "user/visitor": gs_visitor,
    "user/checkversion": lambda r: ST.catalog["version"],
    "user/cancelwxlogin": gs_cancel_account,
    "image/saveuserdata": gs_save_image,
    "image/getimagelist": gs_image_list,
    "image/delimage": gs_del_image,
    "alipay/createorder": gs_alipay_order,
    "alipay/paysucess": paid_order,
    "wxpay/createorder": gs_wxpay_order,
    "wxpay/paysucess": paid_order,
    "pay/getconfig": lambda r: ST.catalog["pay_list"],
    "baofu/index": gs_baofu_index,
    "baofu/getsigninfo": gs_sign_info,
    "baofu/cancelsign": gs_cancel_sign,
    "baofu/getcardlist": lambda r: ST.catalog["banks"],
    "baofu/getmsgstatus": gs_msg_status,
    "baofu/getnoticelist": gs_notices,
    "baofu/getusergignstatus": lambda r: {"status": (lookup(r) or GUEST)["sign"]},
    "feedback/addfeedback": gs_feedback,
    "volcimage/getyqxjconfig": gs_yqxj,
    "volcimage/retentionconf": gs_retention,
    "volcimage/faceswapai": effect,
    "volcimage/imagehandlebeautify": effect,
    "volcimage/convertphoto": effect,
    "volcimage/facemovie": gs_face_movie,
    "volcimage/facemoviestatus": gs_face_movie_status,
}


# ---- DuoDuo backend (/duoduo/) -----------------------------------------------------------------------

def check_sign(r):
    h = r.headers
    signed = h.get("x-wlj-mer-no", "") + h.get("x-wlj-token", "") + h.get("x-wlj-timestamp", "") \
        + r.form.get("bizContent", "")
    want = hmac.new(KEY.encode(), signed.encode(), hashlib.sha256).hexdigest()
    if not hmac.compare_digest(want, h.get("x-wlj-sign", "")):
        raise Fail("签名错误", 401)


def dd_login(r):
    check_sms(str(r.arg("mobile")), r.arg("smsCode"))
    return dd_user(login(r, "phone", str(r.arg("mobile"))))


def dd_bind_apply(r):
    u = need_user(r)
    for field in ("accName", "accIdNo", "mobile", "bankCode"):
        if not r.arg(field):
            raise Fail("缺少" + field)
    bank = next((b for b in ST.catalog["banks"] if b["bankCode"] == r.arg("bankCode")), None)
    if not bank:
        raise Fail("不支持该银行")
    u["card"] = dict(bank, accName=r.arg("accName"), mobile=r.arg("mobile"))
    if u["sign"] != 1:
        u["sign"] = 3
    return {"send_time": now("%Y%m%d%H%M%S"), "token": secrets.token_hex(8), "txn_type": "bind",
            "url": "{base}h5/sign.html?user=%d" % u["id"], "version": "1.0"}


def dd_create_pay(r):
    u = need_user(r)
    plan = next((p for p in ST.catalog["vip_plans"] if str(p["id"]) == str(r.arg("id"))), None)
    if not plan:
        raise Fail("套餐不存在")
    oid = new_order(u, plan["amount"], str(r.arg("channel")), plan["id"])
    return {"orderId": oid, "payUrl": "{base}h5/pay.html?orderId=%d" % oid, "payUrlType": 0,
            "channel": str(r.arg("channel"))}


def dd_pay_status(r):
    order = order_of(r.arg("orderId"))
    return "1" if order and order["paid"] else "0"


DD_ROUTES = {
    "vip/list": lambda r: ST.catalog["vip_plans"],
    "login/login/send/sms": lambda r: send_sms(r.arg("mobile")),
    "login/login/sms": dd_login,
    "bank/card/one/click/bind/apply": dd_bind_apply,
    "pay/union/create": dd_create_pay,
    "pay/create": dd_create_pay,
    "pay/status": dd_pay_status,
    "pay/conf/list": lambda r: ST.catalog["pay_configs"],
    "user/info": lambda r: dd_user(need_user(r)),
    "bank/card/support/bank": lambda r: ST.catalog["banks"],
    "dict/data/list": lambda r: ST.catalog["dictionary"],
}


# ---- test-only calls (/test/) ------------------------------------------------------------------------

def test_user(r):
    order = order_of(r.arg("order_id"))
    u = ST.users.get(order["user_id"]) if order else lookup(r) or ST.by["phone"].get(str(r.arg("phone")))
    if not u:
        raise Fail("用户不存在", 404)
    return u


def test_smscode(r):
    if r.arg("phone") not in ST.sms:
        raise Fail("没有发给该号码的验证码", 404)
    return {"phone": r.arg("phone"), "code": ST.sms[r.arg("phone")]}


def test_setvip(r):
    u, vip, days = test_user(r), r.arg("vip", True) is not False, int(r.arg("days", 30))
    u.update(vip=vip, vip_days=days if vip else 0, vip_date=now("%Y-%m-%d", days * 86400) if vip else "")
    for o in ST.orders.values():
        if o["user_id"] == u["id"] and (not r.arg("order_id") or str(o["id"]) == str(r.arg("order_id"))):
            o["paid"] = vip
    return user_info(u)


def test_setsign(r):
    u, status = test_user(r), int(r.arg("status", 1))
    u.update(sign=status, sign_id="S%d" % u["id"] if status == 1 else "", sign_time=now() if status == 1 else "")
    if status == 1:  # the signing is made for the user's latest plan order
        u["sign_order"] = max((o["id"] for o in ST.orders.values() if o["user_id"] == u["id"] and o["plan_id"]), default=0)
    return user_info(u)


def test_catalog(r):
    if r.arg("name") not in ST.catalog:
        raise Fail("没有这个目录", 404)
    ST.catalog[r.arg("name")] = r.arg("value", None)
    return ST.catalog[r.arg("name")]


def test_state(r):
    users = [dict(user_info(u), wx=u["wx"], sign_status=u["sign"]) for u in ST.users.values()]
    return {"users": users,
            "orders": list(ST.orders.values()), "feedback": ST.feedback,
            "images": [public(i) for i in ST.images.values()], "sms": ST.sms}


def test_reset(r):
    global ST
    ST = State()
    return {}


TEST_ROUTES = {"smscode": test_smscode, "setvip": test_setvip, "setsign": test_setsign, "catalog": test_catalog,
               "state": test_state, "reset": test_reset}


# ---- HTTP --------------------------------------------------------------------------------------------

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        self.answer()

    do_POST = do_GET

    def answer(self):
        url = urlsplit(self.path)
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        path, low = url.path, url.path.lower()
        with LOCK:
            r = Req(self, path, url.query, raw)
            found = path.startswith("/files/") and serve_file(path)
            if found:
                return self.send(200, *found)
            if re.fullmatch(r"/h5/\w+\.html", path) and page(path[4:-5]):
                return self.send(200, page(path[4:-5]).replace("{base}", r.base).encode(), "text/html; charset=utf-8")
            for prefix, routes in ((GS, GS_ROUTES), (DD, DD_ROUTES), ("/test/", TEST_ROUTES)):
                if low.startswith(prefix) and low[len(prefix):] in routes:
                    try:
                        if prefix == DD:
                            check_sign(r)
                        reply = {"code": 200, "msg": "success", "data": routes[low[len(prefix):]](r)}
                    except Fail as e:
                        reply = {"code": e.code, "msg": e.msg, "data": None}
                    except Exception as e:  # a malformed argument; the trace goes to the log
                        traceback.print_exc()
                        reply = {"code": 500, "msg": "参数错误: %s" % e, "data": None}
                    break
            else:
                return self.send(404, json.dumps({"code": 404, "msg": "接口不存在", "data": None},
                                                 ensure_ascii=False).encode(), "application/json; charset=utf-8")
            text = json.dumps(reply, ensure_ascii=False).replace("{base}", r.base)
        self.send(200, text.encode(), "application/json; charset=utf-8")

    def send(self, status, body, ctype):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    parser = argparse.ArgumentParser(description="Stand-in for the app's two backends.")
    parser.add_argument("--port", type=int, default=int(os.environ.get("PORT", 8787)))
    PORT = parser.parse_args().port
    server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    print("backend stand-in on http://127.0.0.1:%d/" % PORT, flush=True)
    server.serve_forever()
