# Stand-in for the photo server behind /api/idphoto/idsave.json: stores the uploaded photo and answers its address and size.
"""Photo-server stand-in, imported by server.py.

handle_idsave(fields, files) keeps the uploaded image (the first file part) under a store folder
and answers {"code": 200, "msg": "保存成功", "data": {"url", "width", "height", "size"}}: the
address the finished photo is fetched from, its pixel size read from the PNG/JPEG header, and its
length in KB. handle_file(path) answers the stored bytes for GET /api/idphoto/file/<name>, or None.
"""
import os
import struct
import tempfile
import threading
import uuid

PHOTO_HOST = "https://photo-service.example:8084"
FILE_PREFIX = "/api/idphoto/file/"
STORE = os.environ.get("PHOTO_STORE") or os.path.join(tempfile.gettempdir(), "photo-store-%d" % os.getpid())
_lock = threading.Lock()


def image_size(data):
    """(kind, width, height) of PNG or JPEG bytes, or None."""
    if data[:8] == b"\x89PNG\r\n\x1a\n" and len(data) >= 24:
        w, h = struct.unpack(">II", data[16:24])
        return "png", w, h
    if data[:2] == b"\xff\xd8":
        i = 2
        while i + 9 < len(data):
            if data[i] != 0xFF:
                i += 1
                continue
            marker = data[i + 1]
            if marker in (0xD8, 0x01) or 0xD0 <= marker <= 0xD7 or marker == 0xFF:
                i += 1 if marker == 0xFF else 2
                continue
            length = struct.unpack(">H", data[i + 2:i + 4])[0]
            if marker in (0xC0, 0xC1, 0xC2, 0xC3, 0xC5, 0xC6, 0xC7, 0xC9, 0xCA, 0xCB, 0xCD, 0xCE, 0xCF):
                h, w = struct.unpack(">HH", data[i + 5:i + 9])
                return "jpg", w, h
            i += 2 + length
    return None


def handle_idsave(fields, files):
    if not files:
        return {"code": 400, "msg": "没有上传图片", "data": None}
    part = next(iter(files.values()))
    data = part["data"]
    found = image_size(data)
    if found is None:
        return {"code": 400, "msg": "图片格式不支持", "data": None}
    kind, width, height = found
    name = "%s.%s" % (uuid.uuid4().hex, kind)
    with _lock:
        os.makedirs(STORE, exist_ok=True)
        with open(os.path.join(STORE, name), "wb") as f:
            f.write(data)
    return {"code": 200, "msg": "保存成功",
            "data": {"url": PHOTO_HOST + FILE_PREFIX + name, "width": width, "height": height,
                     "size": round(len(data) / 1024.0, 1)}}


def handle_file(path):
    """The stored bytes and content type for a GET of FILE_PREFIX + name, or None."""
    if not path.startswith(FILE_PREFIX):
        return None
    name = path[len(FILE_PREFIX):]
    if "/" in name or name.startswith(".") or not name:
        return None
    full = os.path.join(STORE, name)
    if not os.path.isfile(full):
        return None
    with open(full, "rb") as f:
        data = f.read()
    return data, "image/png" if name.endswith(".png") else "image/jpeg"
